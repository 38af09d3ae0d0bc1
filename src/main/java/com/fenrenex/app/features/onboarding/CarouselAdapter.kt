/*
 * Pager adapter that inflates each item's layout when its page is needed, adds it to the pager,
 * and removes it when the page is destroyed. The inflated view itself is the page key returned to
 * the pager, so isViewFromObject only compares identity.
 */
package com.fenrenex.app.features.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class CarouselAdapter(private val context: Context, private val carouselItems: List<CarouselItem>) : PagerAdapter() {

    class CarouselItem(private val layoutRes: Int) {
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun getCount(): Int {
        return carouselItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflates with attachToRoot false and then adds the view explicitly, so the returned
        // object is the page view rather than the container.
        val view = LayoutInflater.from(context).inflate(carouselItems[position].getLayoutRes(), container, false)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
