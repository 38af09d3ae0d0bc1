/*
 * Shows the no-internet screen with a retry button and a listen-offline button. Retry goes to a
 * nullable listener and does nothing when it is unset. The offline button runs
 * openCollectionAction, an empty action until a caller replaces it. The hideListenOffline styled
 * attribute, false by default, hides the offline button when the view is inflated.
 */
package com.fenrenex.feature.shared.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import resources.LayoutIds
import resources.StyleableIds
import app.resources3.ViewIds

class NoInternetConnectionView : ConstraintLayout {

    private var listener: ActionListener? = null
    private var openCollectionAction: () -> Unit = { defaultAction() }
    /**
     * Must first be read after View.inflate. findListenOfflineButton returns a non-null Button, so
     * a missing view would throw here.
     */
    private val listenOfflineButton by lazy { findListenOfflineButton() }

    /**
     * There is no constructor without attrs, so creating this view in code needs an AttributeSet.
     * This one passes defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, LayoutIds.viewNoInternetConnection, this)
        findViewById<View>(ViewIds.noInternetRetryButton).setOnClickListener { dispatchRetry() }
        listenOfflineButton.setOnClickListener {
            dispatchOpenCollection()
        }

        // The boolean is copied into a local before recycle(), so using it afterwards is fine. The
        // TypedArray must not be read after recycling.
        context.obtainStyledAttributes(attrs, StyleableIds.NoInternetConnectionView).apply {
            val hideCollectionButton = getBoolean(StyleableIds.NoInternetConnectionView_hideListenOffline, false)
            recycle()

            if (hideCollectionButton) {
                listenOfflineButton.visibility = View.GONE
            }
        }
    }

    /**
     * Both overloads replace the same single retry listener.
     */
    fun setOnRetryClickListener(onRetryClickListener: ActionListener) {
        this.listener = onRetryClickListener
    }

    fun setOnRetryClickListener(onRetryClickListener: () -> Unit) {
        this.listener = RetryClickAdapter(onRetryClickListener)
    }

    fun setOnOpenCollectionClickListener(onOpenCollection: () -> Unit) {
        this.openCollectionAction = onOpenCollection
    }

    private fun findListenOfflineButton(): Button {
        return findViewById(ViewIds.listenOfflineButton)
    }

    private fun dispatchRetry() {
        listener?.onClick()
    }

    private fun dispatchOpenCollection() {
        openCollectionAction()
    }

    /**
     * Default for openCollectionAction, so a click before a listener is set is a no-op.
     */
    private fun defaultAction() {}

    interface ActionListener {
        fun onClick()
    }

    class RetryClickAdapter(private val retryClick: () -> Unit) : ActionListener {
        override fun onClick() {
            retryClick.invoke()
        }
    }
}
