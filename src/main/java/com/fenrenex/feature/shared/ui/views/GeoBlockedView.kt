/*
 * Inflates the geo-blocked layout and sends its single exit-button click to the listener set last;
 * with none set, the click does nothing.
 */
package com.fenrenex.feature.shared.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import resources.LayoutIds
import app.resources3.ViewIds

class GeoBlockedView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var listener: ActionListener? = null

    init {
        inflate(context, LayoutIds.viewGeoBlocked, this)
        findViewById<View>(ViewIds.geoBlockedExitButton).setOnClickListener { dispatchClick() }
    }

    private fun dispatchClick() {
        listener?.onClick()
    }

    fun setOnExitClickListener(onExitClickListener: () -> Unit) {
        this.listener = ExitClickAdapter(onExitClickListener)
    }

    /**
     * Writes the same single field as setOnExitClickListener, so whichever setter runs last wins.
     */
    fun setOnRetryClickListener(onExitClickListener: ActionListener) {
        this.listener = onExitClickListener
    }

    interface ActionListener {
        fun onClick()
    }

    /**
     * Wraps a lambda so it can be stored as an ActionListener.
     */
    class ExitClickAdapter(private val exitClick: () -> Unit) : ActionListener {
        override fun onClick() {
            exitClick.invoke()
        }
    }
}
