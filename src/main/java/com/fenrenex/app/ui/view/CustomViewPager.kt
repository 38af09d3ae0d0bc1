package com.fenrenex.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off: while paging is disabled it neither handles nor
 * intercepts touches, leaving them to its children.
 */
class CustomViewPager : ViewPager {

    /**
     * Only the XML-inflation constructor is provided, so the pager must come from a layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var isPaginationEnabled = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isPaginationEnabled) super.onTouchEvent(event) else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isPaginationEnabled) super.onInterceptTouchEvent(event) else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        isPaginationEnabled = enabled
    }
}
