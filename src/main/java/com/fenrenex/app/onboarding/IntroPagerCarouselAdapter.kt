/*
 * Pager adapter that inflates one static layout per carousel item and adds it to the ViewPager,
 * with no listeners or data binding. The inflated root view serves as the page key: destroyItem
 * removes that view, and isViewFromObject matches by equality with it.
 */
package com.fenrenex.app.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class IntroPagerCarouselAdapter(private val context: Context,
                                private val carouselItems: List<CarouselItem>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // position must be within carouselItems, whose size getCount reports.
        val layout = LayoutInflater.from(context).inflate(carouselItems[position].layoutResource, container, false)
        container.addView(layout)

        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun getCount(): Int {
        return carouselItems.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    class CarouselItem(val layoutResource: Int)
}
