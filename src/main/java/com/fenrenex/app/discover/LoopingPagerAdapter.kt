/*
 * Makes a ViewPager loop endlessly through a list while holding only three pages: previous,
 * current and next around the index in position. When scrolling settles on page 0 or 2, position
 * moves one step with wraparound, the three-item window is rebuilt, and the pager jumps back to
 * page 1 without animation. getItemPosition uses item ids stored as view tags to tell the pager
 * which views keep their page. Position can be saved to and restored from a Bundle, so setItems
 * starts again at the same item. Subclasses build the views in instantiateView.
 */
package com.fenrenex.app.discover

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class LoopingPagerAdapter<T : LoopingPagerAdapter.HasId>(
        private val viewPager: ViewPager
) : PagerAdapter(), ViewPager.OnPageChangeListener {

    companion object {

        private const val CURRENT_PAGE = 1
        private const val NEXT_PAGE = CURRENT_PAGE + 1
        private const val PREVIOUS_PAGE = CURRENT_PAGE - 1

        /**
         * Marks that no item has been centred yet, or that nothing was restored.
         */
        private const val INVALID_POSITION = -1

        private const val KEY_INSTANCE_STATE_POSITION = "LoopingPagerAdapter.KEY_INSTANCE_STATE_POSITION"
    }

    /**
     * Index into allItems of the item shown on the centre page.
     */
    private var position = INVALID_POSITION
    private val allItems = ArrayList<T>()
    /**
     * Holds three entries, or none when allItems is empty. With one item it holds that item three
     * times, and with two items at position 0 it holds items 1, 0, 1.
     */
    private val itemsInPager = ArrayList<T>()
    /**
     * True while setItems runs, so every page is reported as changed and rebuilt.
     */
    private var itemListUpdated = true

    init {
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Must run before setItems so the restored index is used as the starting item.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            position = it.getInt(KEY_INSTANCE_STATE_POSITION, INVALID_POSITION)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_INSTANCE_STATE_POSITION, position)
    }

    override fun getCount(): Int = itemsInPager.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val id = itemsInPager[position]
        val view = instantiateView(container, id)
        // getItemPosition later casts this tag to Int to find the view's page.
        view.tag = id.id
        container.addView(view)
        return view
    }

    override fun getItemPosition(obj: Any): Int {
        if (itemsInPager.isEmpty()) return POSITION_NONE

        // While setItems runs, every page is reported as POSITION_NONE so all views are
        // rebuilt. Later calls match views by the item id stored in their tag and keep them at
        // pages 0 to 2.
        if (!itemListUpdated && obj is View) {
            // Indexing 0 to 2 relies on a non-empty window always having exactly three entries.
            val id1 = itemsInPager[0].id
            val id2 = itemsInPager[1].id
            val id3 = itemsInPager[2].id
            return when {
                // When ids repeat, as in a one-item list, the first matching page wins.
                obj.tag as Int == id1 -> PREVIOUS_PAGE
                obj.tag as Int == id2 -> CURRENT_PAGE
                obj.tag as Int == id3 -> NEXT_PAGE
                else -> return POSITION_NONE
            }
        }

        return POSITION_NONE
    }

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Example: with 5 items at position 4, settling on page 2 picks getNextPosition, which
            // is 0. The window becomes items 3, 0, 1 after the shift, and the pager returns to
            // page 1.
            if (viewPager.currentItem != CURRENT_PAGE) {
                // Any settled page other than 0 is treated as a move forward.
                updateCenterItemPosition(when (viewPager.currentItem) {
                    PREVIOUS_PAGE -> getPreviousPosition()
                    else -> getNextPosition()
                })
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun setItems(items: List<T>) {
        itemListUpdated = true
        allItems.clear()
        allItems.addAll(items)
        notifyDataSetChanged()
        // A restored or earlier index is kept only if it still fits the new list. Example: index 7
        // with a new list of 5 items restarts at 0.
        updateCenterItemPosition(if (position != -1 && position >= 0 && position < allItems.size) {
            position
        } else {
            0
        })
        itemListUpdated = false
    }

    /**
     * Position is kept, so a later setItems may resume at the same index.
     */
    open fun clear() {
        allItems.clear()
        itemsInPager.clear()
        notifyDataSetChanged()
    }

    private fun updateCenterItemPosition(position: Int) {
        itemsInPager.clear()
        if (allItems.size > 0) {
            // Stored before the neighbours are read, because getPreviousPosition and
            // getNextPosition use this field.
            this.position = position
            itemsInPager.add(allItems[getPreviousPosition()])
            itemsInPager.add(allItems[position])
            itemsInPager.add(allItems[getNextPosition()])
        }
        notifyDataSetChanged()
        // With an empty list the pager's current page is left alone.
        if (count > 0) {
            viewPager.setCurrentItem(CURRENT_PAGE, false)
        }
    }

    private fun getPreviousPosition(): Int {
        // Wraps to the end. Example: with position 0 and 4 items, the index becomes 4 and the
        // method returns 3.
        val index = if ((position - 1) < 0) allItems.size else position
        return index - 1
    }

    private fun getNextPosition(): Int =
            if (position + 1 >= allItems.size) 0 else position + 1

    /**
     * Animates to page 2. The idle scroll-state callback then advances position and recentres.
     */
    fun scrollToNextItem() {
        viewPager.setCurrentItem(NEXT_PAGE, true)
    }

    internal abstract fun instantiateView(container: ViewGroup, item: T): View

    /**
     * Ids should differ within the three-page window, because page matching compares them.
     */
    interface HasId {
        val id: Int
    }
}
