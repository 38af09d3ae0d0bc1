/*
 * Inflates a no-connection screen and routes its retry button to a replaceable listener. All three
 * constructors repeat the inflate-and-wire steps, so the button is live however the view is
 * created. The listener is looked up on each click, so it can be set or swapped at any time, and
 * clicks do nothing while it is null.
 */
package com.fenrenex.app.common.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class NoInternetConnectionView : ConstraintLayout {

    /**
     * Shared by both setter overloads, so whichever was called last handles the click.
     */
    private var onRetryClickListener: OnRetryClickListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_no_internet_connection, this)
        findViewById<Button>(R.id.button_retry).setOnClickListener { onRetryClickListener?.onRetryClicked() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_no_internet_connection, this)
        findViewById<Button>(R.id.button_retry).setOnClickListener { onRetryClickListener?.onRetryClicked() }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_no_internet_connection, this)
        findViewById<Button>(R.id.button_retry).setOnClickListener { onRetryClickListener?.onRetryClicked() }
    }

    fun interface OnRetryClickListener {
        fun onRetryClicked()
    }

    fun setOnRetryClickListener(onRetryClickListener: OnRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener
    }

    /**
     * Overload for Kotlin lambdas, adapted into the fun interface before it is stored.
     */
    fun setOnRetryClickListener(onRetryClickListener: () -> Unit) {
        this.onRetryClickListener = OnRetryClickListener { onRetryClickListener() }
    }
}
