/*
 * LinearLayoutManager that turns off predictive item animations. Its constructors only forward to
 * the matching LinearLayoutManager constructors.
 */
package com.fenrenex.app.collection

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class NpaLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass it uses to predict where items
     * appear or disappear, so changes run simple animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
