/*
 * Shows a blocking screen whose exit button forwards clicks to the last stored listener. Each
 * constructor inflates the same layout and wires the button, so the view works whether it is built
 * in code or from XML. Clicks do nothing until a listener is set.
 */
package com.fenrenex.app.common.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrenex.app.R

class GeoBlockedView : ConstraintLayout {

    /**
     * Null until a setter runs. It is read at click time, so it can be set or replaced after
     * construction.
     */
    private var onExitClickListener: OnExitClickListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_geo_blocked, this)
        findViewById<Button>(R.id.button_exit).setOnClickListener { onExitClickListener?.onExitClicked() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_geo_blocked, this)
        findViewById<Button>(R.id.button_exit).setOnClickListener { onExitClickListener?.onExitClicked() }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_geo_blocked, this)
        findViewById<Button>(R.id.button_exit).setOnClickListener { onExitClickListener?.onExitClicked() }
    }

    fun interface OnExitClickListener {
        fun onExitClicked()
    }

    fun setOnRetryClickListener(onExitClickListener: OnExitClickListener) {
        this.onExitClickListener = onExitClickListener
    }

    /**
     * Wraps the Kotlin lambda in the fun interface so both setters fill the same field, and the
     * later call wins.
     */
    fun setOnExitClickListener(onExitClickListener: () -> Unit) {
        this.onExitClickListener = OnExitClickListener { onExitClickListener() }
    }
}
