package com.fenrenex.app.features.discover.adapters

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Adapter that pre-populates the viewpager with pages before and after the current page,
 * allowing for an 'illusion' that the user is scrolling through an infinite amount of pages.
 *
 * (Note, this removes the functionality of a standard viewpager where the last page will not scroll
 * to the first page and vice-versa. As far as the user scrolling though, it appears they are.)
 **/
abstract class LoopingPagerAdapter<T : LoopingPagerAdapter.HasId>(private val viewPager: ViewPager) :
        PagerAdapter(), ViewPager.OnPageChangeListener {

    interface HasId {
        val id: Int
    }


    companion object {
        private const val PREVIOUS_PAGE = 0
        private const val CURRENT_PAGE = 1
        private const val NEXT_PAGE = 2
        private const val INVALID_POSITION = -1
        private const val KEY_INSTANCE_STATE_POSITION = "LoopingPagerAdapter.KEY_INSTANCE_STATE_POSITION"
    }

    internal abstract fun instantiateView(container: ViewGroup, item: T): View

    /**
     * INVALID_POSITION until setItems or a restored state sets a real index.
     */
    private var position = INVALID_POSITION // The position of the current center item in the allItems list
    private val allItems = ArrayList<T>()
    /**
     * Holds exactly [previous, current, next] when allItems is not empty, otherwise nothing. With
     * one item all three are the same entry.
     */
    private val itemsInPager = ArrayList<T>()
    private var itemListUpdated = true


    init {
        // The pager always has pages on both sides of the centre, so no edge glow is drawn.
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.addOnPageChangeListener(this)
    }


    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Must run before setItems for the restored position to be used; a missing key yields
            // INVALID_POSITION.
            position = it.getInt(KEY_INSTANCE_STATE_POSITION, INVALID_POSITION)
        }
    }


    fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putInt(KEY_INSTANCE_STATE_POSITION, this@LoopingPagerAdapter.position)
        }
    }

    override fun getCount(): Int {
        return itemsInPager.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = itemsInPager[position]
        val view = instantiateView(container, item)
        // getItemPosition matches views by this tag. Ids are checked in previous, current, next
        // order, so duplicate ids resolve to the first match.
        view.tag = item.id
        container.addView(view)
        return view
    }

    override fun getItemPosition(`object`: Any): Int {
        if (itemsInPager.isEmpty()) {
            return POSITION_NONE
        }

        if (itemListUpdated || `object` !is View) {
            // Item list has been updated, tell the adapter to refresh all the views
            itemListUpdated = false
            return POSITION_NONE
        }

        val prevItemId = itemsInPager[PREVIOUS_PAGE].id
        val currentItemId = itemsInPager[CURRENT_PAGE].id
        val nextItemId = itemsInPager[NEXT_PAGE].id

        val tag = `object`.tag as Int
        return when (tag) {
            prevItemId -> PREVIOUS_PAGE
            currentItemId -> CURRENT_PAGE
            nextItemId -> NEXT_PAGE
            else -> POSITION_NONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Once scrolling settles on a side page, the strip is rebuilt around the new item and the
        // pager jumps back to the middle without animation. This is what makes scrolling appear
        // endless.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.currentItem != CURRENT_PAGE) {
            val newPosition = if (viewPager.currentItem == PREVIOUS_PAGE) {
                getPreviousPosition()
            } else {
                getNextPosition()
            }
            updateCenterItemPosition(newPosition)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No op
    }

    override fun onPageSelected(position: Int) {
        // No op
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    fun setItems(items: List<T>) {
        itemListUpdated = true
        allItems.clear()
        allItems.addAll(items)
        notifyDataSetChanged()
        // Keeps the previous or restored centre only while it is still a valid index into the new
        // list; otherwise starts at 0.
        val newPosition = if (this.position == INVALID_POSITION || position < 0 || position >= allItems.size) {
            0
        } else {
            this.position
        }
        updateCenterItemPosition(newPosition)
    }

    open fun clear() {
        allItems.clear()
        itemsInPager.clear()
        notifyDataSetChanged()
    }

    /**
     * Set new center item position
     * @param centerItemPosition position of center item in allItems list
     */
    private fun updateCenterItemPosition(centerItemPosition: Int) {
        itemsInPager.clear()
        if (allItems.size > 0) {
            // Set first because getPreviousPosition and getNextPosition read position.
            position = centerItemPosition
            val previousItemPosition = getPreviousPosition()
            itemsInPager.add(allItems[previousItemPosition])
            itemsInPager.add(allItems[centerItemPosition])
            val nextItemPosition = getNextPosition()
            itemsInPager.add(allItems[nextItemPosition])
        }
        notifyDataSetChanged()
        // setCurrentItem is skipped when there are no pages.
        if (count > 0) {
            viewPager.setCurrentItem(CURRENT_PAGE, false)
        }
    }

    // Adjusts the position if needed (if there are no pages before the current position, loop around to the end)
    private fun getPreviousPosition(): Int {
        var newPosition = position
        // Wraps to the end: with 5 items, position 0 gives 4 and position 3 gives 2.
        if (newPosition - 1 < 0) {
            newPosition = allItems.size
        }
        newPosition -= 1
        return newPosition
    }

    // Adjusts the position if needed (if there are no more pages at the current position, loop back to the beginning)
    private fun getNextPosition(): Int {
        var newPosition = position
        newPosition += 1
        // Wraps to the start: with 5 items, position 4 gives 0.
        if (newPosition >= allItems.size) {
            newPosition = 0
        }
        return newPosition
    }

    fun scrollToNextItem() {
        // Animated; the idle callback then recentres the strip.
        viewPager.setCurrentItem(NEXT_PAGE, true)
    }
}
