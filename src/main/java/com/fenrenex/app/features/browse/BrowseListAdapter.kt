/*
 * Lists browse categories in a RecyclerView as two kinds of rows: category tiles, and one "view
 * all" tile that can appear at the end. getItemViewType picks the kind for each position.
 * onCreateViewHolder inflates the matching layout and gives the holder a click lambda that calls
 * back into this adapter. onBindViewHolder passes the category at that position to the holder. A
 * category click opens BrowseCategoryActivity in artist or other mode, and the view-all click
 * hands the whole list to BrowseFragment.
 */
package com.fenrenex.app.features.browse

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.BrowseCategory
import com.fenrenex.app.core.utils.ImageServiceUtil
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.squareup.picasso.Picasso

class BrowseListAdapter(
        private val context: Context,
        private val categories: ArrayList<BrowseCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private var ITEM_CATEGORY = 0
    private val ITEM_VIEW_ALL = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM_CATEGORY) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_browse, parent, false)
            holder = ViewHolderCategory(view) { browserCategory, browseItemImage ->
                handleBrowserCategoryClick(browserCategory, browseItemImage)
            }
        } else if (viewType == ITEM_VIEW_ALL) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_browse_view_all, parent, false)
            holder = ViewHolderViewAll(view) { browserCategoryType ->
                handleViewAllImageClick(browserCategoryType)
            }
        }
        // getItemViewType only returns the two codes, so one branch always assigns the holder and
        // the non-null assertion holds.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        if (type == ITEM_CATEGORY) {
            val holderCategory = holder as ViewHolderCategory
            // The view-all tile is itself an element of categories, so positions index the list
            // directly and getItemCount is just its size.
            holderCategory.bindCategory(categories[position])
        } else if (type == ITEM_VIEW_ALL) {
            val itemViewAll = holder as ViewHolderViewAll
            itemViewAll.bindImage(categories[position])
        }
    }

    // The "view all" tile is only shown as the last item of the list
    override fun getItemViewType(position: Int): Int {
        // With five categories whose last id is "view_all_image", position 4 gets ITEM_VIEW_ALL,
        // while the same id at position 2 is still bound as an ordinary category tile.
        return if (position == categories.lastIndex && categories[position].id == "view_all_image") {
            ITEM_VIEW_ALL
        } else ITEM_CATEGORY
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * The artist set is checked first, and a type in neither set does nothing. The id, name and
     * categoryType must be non-null or the assertions throw. The image string is passed on only in
     * the non-artist case.
     */
    private fun handleBrowserCategoryClick(browseCategory: BrowseCategory, browseItemImage: String) {
        val categoryType = browseCategory.categoryType
        if (BrowseFragment.CATEGORY_ARTISTS.contains(categoryType)) {
            BrowseCategoryActivity.startForArtist(context, browseCategory.id!!, browseCategory.name!!, browseCategory.categoryType!!)
        } else if (BrowseFragment.CATEGORY_OTHERS.contains(categoryType)) {
            BrowseCategoryActivity.startForOtherBrowseCategory(context, browseCategory.id!!, browseCategory.name!!, browseCategory.categoryType!!, browseItemImage)
        }
    }

    private fun handleViewAllImageClick(browserCategoryType: String) {
        // Passes a mutable copy of the full list, including the view-all entry.
        BrowseFragment.startViewAllByCategoryActivity(context, browserCategoryType, categories.toMutableList())
    }

    class ViewHolderCategory(
            view: View,
            private val browserCategoryClick: (BrowseCategory, String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * A category whose type is in neither set is shown with an empty name and image and no
         * click listener.
         */
        fun bindCategory(category: BrowseCategory) {
            val categoryType = category.categoryType
            if (BrowseFragment.CATEGORY_ARTISTS.contains(categoryType)) {
                // Artist images are looked up with the fixed "artists" key, while other categories
                // use their own categoryType as the key.
                val browseItemImage = ImageServiceUtil.getBrowseItemImage(category.id, itemView.context, "artists")
                bindDataForCategory(browseItemImage, category)
            } else if (BrowseFragment.CATEGORY_OTHERS.contains(categoryType)) {
                val browseItemImage = ImageServiceUtil.getBrowseItemImage(category.id, itemView.context, category.categoryType!!)
                bindDataForCategory(browseItemImage, category)
            } else {
                itemView.findViewById<TextView>(R.id.name).text = null
                itemView.setOnClickListener(null)
                val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                // A recycled view may still have a Picasso load pending from its earlier category,
                // so that load is cancelled before the image is cleared or it could repopulate the
                // cleared avatar.
                Picasso.with(itemView.context).cancelRequest(avatar)
                avatar.setImageDrawable(null)
            }
        }

        private fun bindDataForCategory(browseItemImage: String, category: BrowseCategory) {
            itemView.findViewById<TextView>(R.id.name).text = category.name
            // The lambda captures the image URL computed during binding, so a click passes on the
            // same image that the tile shows.
            itemView.setOnClickListener { browserCategoryClick(category, browseItemImage) }
            val creator = Picasso
                    .with(itemView.context)
                    .load(browseItemImage)
                    .config(Bitmap.Config.RGB_565)
            creator.into(itemView.findViewById<ImageView>(R.id.avatar))
        }
    }

    class ViewHolderViewAll(
            view: View,
            private val viewAllItemClick: (String) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindImage(category: BrowseCategory) {
            // The categoryType assertion is only checked when the tile is clicked, not when it is
            // bound.
            itemView.setOnClickListener { viewAllItemClick(category.categoryType!!) }
        }
    }
}
