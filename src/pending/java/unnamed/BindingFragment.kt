package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BindingFragment<VB : ta3> : jt0() {
    private var binding: VB? = null
    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB
    abstract fun bindView(view: View)

    /**
     * The binding is stored before its root is returned, so getBinding works inside bindView.
     */
    final override fun G(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding?.root
    }

    /**
     * Dropping the binding makes getBinding throw after the view is destroyed instead of returning
     * stale views.
     */
    override fun I() {
        binding = null
        b0 = true
    }

    final override fun J() {
        b0 = true
    }

    final override fun S(view: View, savedInstanceState: Bundle?) {
        bindView(view)
    }

    fun getBinding(): VB = binding ?: throw IllegalStateException("View binding is only available between onCreateView and onDestroyView")
}
