package includes

import android.view.View
import bindings.LayoutBinding

/**
 * Binding of an included layout whose views no caller reads; it holds only the root.
 */
class IncludedBinding private constructor(private val rootView: View) : LayoutBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): IncludedBinding = IncludedBinding(view)
    }
}
