/*
 * Builds the onboarding screens of a ViewPager by inflating one layout per Page entry whenever the
 * pager requests that position. If a page contains a login or start-free button, the button gets a
 * click handler that forwards to the listener. Each page is handed to the listener after it is
 * attached to the container.
 */
package com.fenrenex.app.features.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.utils.fromHtml

class IntroPagerAdapter(private val context: Context,
                        private val pages: List<Page>,
                        private val onViewPagerInteractionsListener: OnViewPagerInteractionsListener) : PagerAdapter() {

    /**
     * The inflated page view is itself the key object that instantiateItem returns, so matching by
     * identity is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout: View = LayoutInflater.from(context).inflate(pages[position].layoutResource, container, false)
        // The safe calls let pages without these ids inflate without any handlers.
        layout.findViewById<Button>(R.id.logIn)?.apply {
            text = fromHtml(context.getString(R.string.intro_login_if_have_account))
            setOnClickListener { onViewPagerInteractionsListener.onLoginClicked() }
        }
        layout.findViewById<View>(R.id.startFree)?.setOnClickListener { onViewPagerInteractionsListener.onGetStartedClicked() }
        container.addView(layout)
        // This runs after addView, so the listener always receives a page that is already attached
        // to the container.
        onViewPagerInteractionsListener.onViewPagerReady(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    class Page(@LayoutRes val layoutResource: Int)

    interface OnViewPagerInteractionsListener {
        fun onViewPagerReady(layout: View)
        fun onLoginClicked()
        fun onGetStartedClicked()
    }
}
