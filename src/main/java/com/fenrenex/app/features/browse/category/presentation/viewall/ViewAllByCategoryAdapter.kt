/*
 * Lists category items in two sections of one RecyclerView, recommended items first and then all
 * items, each section under a sticky header. getSectionForPosition maps every adapter position to
 * a section, and convertPosition maps it to an index in that section's list; the section number
 * also serves as the view type and the header id. Holders bind the mapped item, format its title
 * with bold text, and route clicks through handleBrowserCategoryClick to BrowseCategoryActivity.
 * setAdapterItems replaces both lists and refreshes the whole list.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.BrowseCategory
import com.fenrenex.app.core.utils.ImageServiceUtil
import com.fenrenex.app.features.browse.BrowseFragment
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity

class ViewAllByCategoryAdapter(
    private val categoryItemType: String,
    viewAllByCategoryEntity: ViewAllByCategoryEntity,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        StickyHeaderAdapter<ViewAllByCategoryAdapter.HeaderHolder> {

    companion object {
        /**
         * These section numbers are also returned as the view type and as the header id.
         */
        private const val TYPE_ALL = 1
        private const val TYPE_RECOMMENDED = 0
    }

    /**
     * Adapter-owned copies of the entity's lists, refilled by setAdapterItems; recommended items
     * take the lower adapter positions.
     */
    private val allCategoryItems = ArrayList<BrowseCategory>()
    private val recommendedCategoryItems = ArrayList<BrowseCategory>()

    init {
        setAdapterItems(viewAllByCategoryEntity)
    }

    /**
     * Clears and then refills both lists so that no earlier items remain, and notifies a full
     * refresh because the boundary between the sections may move.
     */
    fun setAdapterItems(viewAllByCategoryEntity: ViewAllByCategoryEntity) {
        allCategoryItems.clear()
        recommendedCategoryItems.clear()

        recommendedCategoryItems.addAll(viewAllByCategoryEntity.recommendedCategoryItems)
        allCategoryItems.addAll(viewAllByCategoryEntity.allCategoryItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = allCategoryItems.size + recommendedCategoryItems.size

    /**
     * Items in the same section share a header id, so the header changes only where the
     * recommended items end. For example, with 3 recommended items, positions 0-2 get id 0 and
     * positions from 3 onward get id 1.
     */
    override fun getHeaderId(position: Int): Long = getSectionForPosition(position).toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.listitem_categories_header, parent, false)
        return HeaderHolder(view)
    }

    /**
     * The header text follows the section of the item at this position, not any state held in the
     * holder.
     */
    override fun onBindHeaderViewHolder(headerHolder: HeaderHolder, position: Int) {
        when (getSectionForPosition(position)) {
            TYPE_RECOMMENDED -> {
                val title: TextView =
                    headerHolder.itemView.findViewById(R.id.title)
                title.setText(context.getString(R.string.recommended_items_by_category))
            }
            else -> {
                val title: TextView =
                    headerHolder.itemView.findViewById(R.id.title)
                title.setText(context.getString(R.string.all_items_by_category))
            }
        }
    }

    /**
     * Example: with 3 recommended items and 5 in all items, positions 0-2 are TYPE_RECOMMENDED,
     * positions 3-7 are TYPE_ALL, and position 8 or beyond throws.
     */
    private fun getSectionForPosition(position: Int): Int {
        return when {
            position < recommendedCategoryItems.size -> TYPE_RECOMMENDED
            position < recommendedCategoryItems.size + allCategoryItems.size -> TYPE_ALL
            else -> throw RuntimeException("No item for position: $position")
        }
    }

    /**
     * Both view types inflate the same layout; the click lambda forwards to
     * handleBrowserCategoryClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerView = LayoutInflater.from(parent.context).inflate(
            R.layout.listitem_view_all_by_category, parent, false)
        return BrowseAllItemsByCategoryHolder(recyclerView) { browserCategory, browseItemImage ->
            handleBrowserCategoryClick(browserCategory, browseItemImage)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BrowseAllItemsByCategoryHolder).bind(position)
    }

    /* NOTE: for composers, conductors and soloists we are using surname and forename, while for
       other category items we use name only.
     */
    private fun formatCategoryItemTitle(browseItemCategory: BrowseCategory): SpannableString {
        // Example: surname "Bach" and forename "Johann" give "Bach, Johann" with characters 0-4 in
        // bold; surname must be non-null.
        return when (categoryItemType) {
            "composers", "conductors", "soloists" -> {
                val text = browseItemCategory.surname + ", " + browseItemCategory.forename
                val spannableString = SpannableString(text)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0,
                        browseItemCategory.surname!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString
            } else -> {
                // Any other type needs a non-null name, and the whole name is shown in bold.
                val text = browseItemCategory.name!!
                val spannableString = SpannableString(text)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString
            }
        }
    }

    // convert the absolute position into the position in the list of recommendations or all items
    private fun convertPosition(position: Int): Int {
        // Continuing the example with 3 recommended items, position 4 maps to index 1 in
        // allCategoryItems, while recommended positions pass through unchanged.
        return when (getSectionForPosition(position)) {
            TYPE_RECOMMENDED -> position
            TYPE_ALL -> position - recommendedCategoryItems.size
            else -> throw RuntimeException("Unknown section type: " + getSectionForPosition(position))
        }
    }

    override fun getItemViewType(position: Int): Int = getSectionForPosition(position)

    private fun isRecommendedCategoryItem(position: Int): Boolean =
            getSectionForPosition(position) == TYPE_RECOMMENDED

    private fun handleBrowserCategoryClick(browseCategory: BrowseCategory, browseItemImage: String) {
        // Membership in BrowseFragment's artist or other category sets decides which launch method
        // runs, and a type in neither set does nothing. Both paths need a non-null id and name.
        when (browseCategory.categoryType) {
            in BrowseFragment.CATEGORY_ARTISTS -> BrowseCategoryActivity.startForArtist(context, browseCategory.id!!,
                    browseCategory.name!!, categoryItemType)
            in BrowseFragment.CATEGORY_OTHERS -> BrowseCategoryActivity.startForOtherBrowseCategory(context,
                    browseCategory.id!!, browseCategory.name!!, categoryItemType, browseItemImage)
        }
    }

    inner class BrowseAllItemsByCategoryHolder(itemView: View,
                                               val browserCategoryClick: (BrowseCategory, String) -> Unit)
        : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.title)

        fun bind(position: Int) {
            // Picks the list by section, then indexes it with the position relative to that
            // section.
            val category = if (isRecommendedCategoryItem(position)) {
                recommendedCategoryItems[convertPosition(position)]
            } else {
                allCategoryItems[convertPosition(position)]
            }
            val categoryId = category.id
            val browseItemImage = ImageServiceUtil.getBrowseItemImage(categoryId, itemView.context, categoryItemType)
            title.text = formatCategoryItemTitle(category)

            // A new listener is set on every bind so that a recycled view opens the item it now
            // shows, passing the image value computed during this bind.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    browserCategoryClick.invoke(category, browseItemImage)
                }
            })
        }
    }

    /**
     * Carries no state of its own; its title is filled in by onBindHeaderViewHolder.
     */
    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
