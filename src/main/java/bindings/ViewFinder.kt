package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {

    /**
     * The descendant of rootView with the given id, or null when the layout has none.
     */
    @JvmStatic
    fun <T : View> findChild(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
