/*
 * Keeps a view binding only for the fragment's view lifetime. onCreateView asks the subclass to
 * inflate it, onViewCreated passes the root to bindView, and onDestroyView clears it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    private var viewBinding: VB? = null
    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB
    abstract fun bindView(view: View)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflateBinding(inflater, container)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to views that are being torn
        // down.
        viewBinding = null
        super.onDestroyView()
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindView(view)
    }

    /**
     * Throws when read before onCreateView or after onDestroyView, because the backing field is
     * null then.
     */
    val binding: VB get() = viewBinding ?: throw IllegalStateException("View binding is only available between onCreateView and onDestroyView")
}
