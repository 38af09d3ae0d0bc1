/*
 * Thin LinearLayoutManager subclass whose three constructors forward unchanged to the parent. Only
 * the override below changes behavior.
 */
package com.fenrenex.app.features.collection

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

// LinearLayoutManager with predictive item animations turned off
public class NpaLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Returning false tells RecyclerView not to run the pre-layout pass it needs to animate items
     * moving in from off screen.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
