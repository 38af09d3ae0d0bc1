package com.fenrenex.app.features.collection.subpage.presentation.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

// GridLayoutManager with predictive item animations turned off, like NpaLinearLayoutManager
class NpaGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
