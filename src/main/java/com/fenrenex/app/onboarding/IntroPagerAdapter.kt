/*
 * Pager adapter that inflates one layout per page and wires any login and get-started buttons it
 * finds to the listener. It reports each inflated page through onViewPagerReady. Each page is
 * keyed by its root view, which is added to the container and later removed from it.
 */
package com.fenrenex.app.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenrenex.app.R
import com.fenrenex.app.util.fromHtml

class IntroPagerAdapter(private val context: Context,
                        private val pages: List<Page>,
                        private val onViewPagerInteractionsListener: OnViewPagerInteractionsListener) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // position indexes pages directly, so it must stay below getCount.
        val layout = LayoutInflater.from(context).inflate(pages.get(position).layoutResource, container, false)

        // Only layouts that contain the login button get the HTML-formatted text and the click
        // handler; the null checks skip the rest.
        val loginButton = layout.findViewById<Button>(R.id.login_text_button)
        if(loginButton != null) {
            val loginText = context.getString(R.string.intro_login_if_have_account)
            loginButton.text = fromHtml(loginText)
        }

        loginButton?.setOnClickListener({ onViewPagerInteractionsListener.onLoginClicked() })

        val getStartedButton = layout.findViewById<View>(R.id.intro_get_started_button)
        getStartedButton?.setOnClickListener{ onViewPagerInteractionsListener.onGetStartedClicked() }

        container.addView(layout)
        // The listener gets the page only after it has been added to the container.
        onViewPagerInteractionsListener.onViewPagerReady(layout)

        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the inflated root view itself, so a page matches
        // only its own view.
        return view == obj
    }

    /**
     * Layout resource inflated for one page.
     */
    class Page(val layoutResource: Int)

    interface OnViewPagerInteractionsListener  {
        fun onViewPagerReady(layout: View);
        fun onLoginClicked();
        fun onGetStartedClicked()
    }
}
