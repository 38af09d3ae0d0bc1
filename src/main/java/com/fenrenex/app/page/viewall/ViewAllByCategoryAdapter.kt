/*
 * Shows category items in a RecyclerView with two sticky-header sections: recommended items first,
 * then all items. Each position is placed in a section by comparing it with the size of the
 * recommended list. setAdapterItems replaces both lists and refreshes the view.
 * getSectionForPosition drives the header IDs, header titles, view types and the index conversion.
 * Each bound row looks up its item, shows a partly bold title and, on click, opens a browse screen
 * chosen by the item's category type.
 */
package com.fenrenex.app.page.viewall

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.fenrenex.app.R
import com.fenrenex.app.browse.BrowseFragment
import com.fenrenex.app.model.BrowseCategory
import com.fenrenex.app.page.composer.BrowseCategoryActivity
import com.fenrenex.app.util.ImageServiceUtil

class ViewAllByCategoryAdapter(
    private val categoryItemType: String,
    viewAllByCategoryEntity: ViewAllByCategoryEntity,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<ViewAllByCategoryAdapter.HeaderHolder> {

    /**
     * The adapter keeps its own copies of both lists, and only setAdapterItems replaces them, so
     * the section boundaries always follow the recommended list's size.
     */
    private val allCategoryItems = ArrayList<BrowseCategory>()
    private val recommendedCategoryItems = ArrayList<BrowseCategory>()

    init {
        setAdapterItems(viewAllByCategoryEntity)
    }

    /**
     * Both lists are cleared and refilled before notifyDataSetChanged, so the counts used by
     * getItemCount and getSectionForPosition match the new entity when the list redraws.
     */
    fun setAdapterItems(viewAllByCategoryEntity: ViewAllByCategoryEntity) {
        allCategoryItems.clear()
        recommendedCategoryItems.clear()
        recommendedCategoryItems.addAll(viewAllByCategoryEntity.recommendedCategoryItems)
        allCategoryItems.addAll(viewAllByCategoryEntity.allCategoryItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return allCategoryItems.size + recommendedCategoryItems.size
    }

    /**
     * The header ID equals the section number, so the sticky decoration groups every recommended
     * row under one header and every other row under the second.
     */
    override fun getHeaderId(position: Int): Long {
        return getSectionForPosition(position).toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder =
        HeaderHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_categories_header,
                parent,
                false
            )
        )

    /**
     * Looks up the section again to choose the header title; a position past the end throws inside
     * getSectionForPosition.
     */
    override fun onBindHeaderViewHolder(headerHolder: HeaderHolder, position: Int) {
        when (getSectionForPosition(position)) {
            TYPE_RECOMMENDED -> headerHolder.itemView.findViewById<TextView>(R.id.title).text =
                context.getString(R.string.recommended_items_by_category)
            TYPE_ALL ->
                headerHolder.itemView.findViewById<TextView>(R.id.title).text =
                    context.getString(R.string.all_items_by_category)
            else -> throw RuntimeException("Unknown type: ${getSectionForPosition(position)}")
        }
    }

    // Recommended items come first, followed by all items
    private fun getSectionForPosition(position: Int) =
        when {
            // For example, with 3 recommended and 5 all items, positions 0–2 are recommended, 3–7
            // are all, and position 8 throws.
            position < recommendedCategoryItems.size -> TYPE_RECOMMENDED
            position < recommendedCategoryItems.size + allCategoryItems.size -> TYPE_ALL
            else -> throw RuntimeException("No item for position: $position")
        }

    /**
     * One holder type serves both sections even though getItemViewType returns two values. Row
     * clicks are forwarded to handleBrowserCategoryClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BrowseAllItemsByCategoryHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_view_all_by_category,
                parent, false
            )
        ) { browserCategory, browseItemImage ->
            handleBrowserCategoryClick(browserCategory, browseItemImage)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as BrowseAllItemsByCategoryHolder)
        viewHolder.bind(position)
    }

    /**
     * For these three item types the title reads "surname, forename" with only the surname in
     * bold. Other types show the whole name in bold. The !! calls throw if surname or name is
     * null.
     */
    private fun formatCategoryItemTitle(browseItemCategory: BrowseCategory): SpannableString =
        if (categoryItemType == "composers" ||
            categoryItemType == "conductors" ||
            categoryItemType == "soloists"
        ) {
            SpannableString("${browseItemCategory.surname}, ${browseItemCategory.forename}").apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, browseItemCategory.surname!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableString(browseItemCategory.name!!).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, browseItemCategory.name!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

    /**
     * Turns an adapter position into an index within its section's list. For example, with 3
     * recommended items, position 4 becomes index 1 in allCategoryItems.
     */
    private fun convertPosition(position: Int): Int {
        var newPosition = position

        when (getSectionForPosition(position)) {
            TYPE_RECOMMENDED -> Unit
            TYPE_ALL -> newPosition -= recommendedCategoryItems.size
            else -> throw RuntimeException("Unknown section type: ${getSectionForPosition(position)}")
        }

        return newPosition
    }

    /**
     * Returns 0 or 1, the same numbers used as header IDs.
     */
    override fun getItemViewType(position: Int): Int = getSectionForPosition(position)

    private fun isRecommendedCategoryItem(position: Int): Boolean = getSectionForPosition(position) == TYPE_RECOMMENDED

    /**
     * The artist check runs first, so a type listed in both sets opens the artist screen. A type
     * found in neither set does nothing on click.
     */
    private fun handleBrowserCategoryClick(browseCategory: BrowseCategory, browseItemImage: String) {
        when {
            BrowseFragment.CATEGORY_ARTISTS.contains(browseCategory.categoryType) -> {
                BrowseCategoryActivity.startForArtist(
                    context,
                    browseCategory.id!!,
                    browseCategory.name!!,
                    categoryItemType
                )
            }

            BrowseFragment.CATEGORY_OTHERS.contains(browseCategory.categoryType) -> {
                BrowseCategoryActivity.startForOtherBrowseCategory(
                    context,
                    browseCategory.id!!,
                    browseCategory.name!!,
                    categoryItemType,
                    browseItemImage
                )
            }
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class BrowseAllItemsByCategoryHolder(
        itemView: View,
        val browserCategoryClick: (BrowseCategory, String) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The title view is looked up once when the holder is created, not on each bind.
         */
        val title: TextView = itemView.findViewById(R.id.title)

        fun bind(position: Int) {

            // Chooses the list by section, then uses convertPosition to get the index within it.
            val browseCategory: BrowseCategory = when {
                isRecommendedCategoryItem(position) -> recommendedCategoryItems[convertPosition(position)]
                else -> allCategoryItems[convertPosition(position)]
            }

            // The image is computed here so the click can pass it on to the other-category screen.
            val browseItemImage = ImageServiceUtil.getBrowseItemImage(browseCategory.id, itemView.context, categoryItemType)

            title.text = formatCategoryItemTitle(browseCategory)

            // The listener is replaced on each bind, so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener { browserCategoryClick(browseCategory, browseItemImage) }
        }
    }

    companion object {
        /**
         * These constants serve as section numbers, header IDs and view types.
         */
        private const val TYPE_ALL = 1
        private const val TYPE_RECOMMENDED = 0
    }
}
