/*
 * Inflated layout with a retry button that forwards clicks to a replaceable OnRetryClickListener;
 * each constructor repeats the same inflate-and-wire steps.
 */
package com.fenrenex.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class NoInternetConnectionView : ConstraintLayout {

    private var onRetryClickListener: OnRetryClickListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_no_internet_connection, this)

        // The listener is read at click time, so it can be set after construction; clicks before
        // any listener is set do nothing.
        findViewById<Button>(R.id.button_retry).setOnClickListener {
            onRetryClickListener?.onRetryClicked()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_no_internet_connection, this)

        findViewById<Button>(R.id.button_retry).setOnClickListener {
            onRetryClickListener?.onRetryClicked()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_no_internet_connection, this)

        findViewById<Button>(R.id.button_retry).setOnClickListener {
            onRetryClickListener?.onRetryClicked()
        }
    }

    fun setOnRetryClickListener(onRetryClickListener: OnRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener
    }

    /**
     * Lambda overload that wraps the function in an OnRetryClickListener; either overload replaces
     * whatever listener was set before.
     */
    fun setOnRetryClickListener(onRetryClickListener: () -> Unit) {
        this.onRetryClickListener = object : OnRetryClickListener {
            override fun onRetryClicked() {
                onRetryClickListener()
            }
        }
    }

    /**
     * Single-method callback for retry clicks, implemented directly or through the lambda
     * overload.
     */
    interface OnRetryClickListener {
        fun onRetryClicked()
    }
}
