/*
 * Shows a list of language strings in a RecyclerView and highlights one row as selected. Rows are
 * diffed by plain string equality. Each row's highlight comes from comparing its position with
 * selectedPosition. Selecting a row moves that index and asks the adapter to rebind the row that
 * held it before.
 */
package com.ixbezo.compasspro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import butterknife.ButterKnife
import com.ixbezo.compasspro.core.BaseListAdapter
import com.ixbezo.compasspro.core.BaseViewHolder
import com.ixbezo.compasspro.core.Settings
import com.ixbezo.compasspro.widgets.NKTextView

class LanguageAdapter(context: Context) : BaseListAdapter<String, BaseViewHolder>(
    object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }, context
) {

    // Starts from the stored Settings.languagePosition, and nothing here writes a new choice back
    // to Settings.
    var selectedPosition = Settings.languagePosition
    var previousPosition = selectedPosition

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = LanguageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.cell_language_home, parent, false)
    )

    inner class LanguageViewHolder(view: View) : BaseViewHolder(view) {

        @BindView(R.id.tv_language)
        lateinit var tv_language: NKTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun bindItem(item: Any?, position: Int) {
            bindText(item as String, position)
        }

        override fun selectItem(item: Any?, position: Int) {
            bindAndSelect(item as String, position)
        }

        fun bindText(item: String, position: Int) {
            tv_language.text = String.format("%s", item)
            // This runs on every rebind, so a row whose position no longer matches
            // selectedPosition loses its highlight here.
            tv_language.isSelected = (selectedPosition == position)

        }

        fun bindAndSelect(item: String, position: Int) {
            super.selectItem(item, position)
            previousPosition = selectedPosition
            selectedPosition = position
            // Rebinding the old row through bindText clears its highlight. For example, moving
            // from 2 to 5 rebinds row 2, which then sees 5 != 2.
            notifyItemChanged(previousPosition)
            // The chosen row is marked directly rather than through a rebind, since its holder is
            // already at hand.
            tv_language.isSelected = true
        }

    }
}
