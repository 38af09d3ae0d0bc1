/*
 * Shows browse categories as a list of tiles, where the last entry may instead be a "view all"
 * tile. getItemViewType picks the tile kind, onCreateViewHolder inflates the matching layout and
 * hands the holder one of this adapter's click handlers as a callback, and onBindViewHolder fills
 * the holder. Clicking a category tile calls back into the adapter, which opens
 * BrowseCategoryActivity by whether the category type is in the artist or the other set. Clicking
 * the view-all tile opens the view-all screen with a copy of the whole list.
 */
package com.fenrenex.app.browse

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.model.BrowseCategory
import com.fenrenex.app.page.composer.BrowseCategoryActivity
import com.fenrenex.app.util.ImageServiceUtil
import com.squareup.picasso.Picasso

class BrowseListAdapter(
    private val context: Context,
    private val categories: ArrayList<BrowseCategory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These two values must differ, since getItemViewType returns them and onCreateViewHolder and
     * onBindViewHolder branch on them.
     */
    private val ITEM_VIEW_ALL = 1
    private var ITEM_CATEGORY = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM_CATEGORY) {
            val browseItem =
                LayoutInflater.from(parent.context).inflate(R.layout.listitem_browse, parent, false)
            holder = ViewHolderCategory(browseItem, this::handleBrowserCategoryClick)

        } else if (viewType == ITEM_VIEW_ALL) {
            val browseAllItem =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_browse_view_all, parent, false)
            holder = ViewHolderViewAll(browseAllItem, this::handleViewAllImageClick)
        }
        // Throws if viewType is neither constant; getItemViewType returns only these two values.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        // The casts below hold because itemViewType was set from getItemViewType, which chose the
        // holder class in onCreateViewHolder.
        if (type == ITEM_CATEGORY) {
            (holder as ViewHolderCategory).bindCategory(categories[position])
        } else if (type == ITEM_VIEW_ALL) {
            (holder as ViewHolderViewAll).bindImage(categories[position])
        }
    }

    // Only the last item can be the "view all" tile, marked by its id.
    override fun getItemViewType(position: Int): Int {
        // With five items whose last id is "view_all_image", position 4 is the view-all tile; the
        // same id at position 2 still shows as a category.
        return if (position == categories.lastIndex
            && categories[position].id == "view_all_image"
        ) {
            ITEM_VIEW_ALL
        } else {
            ITEM_CATEGORY
        }
    }

    override fun getItemCount(): Int = categories.size

    private fun handleBrowserCategoryClick(browseCategory: BrowseCategory, browseItemImage: String) {
        // With no else branch, a type in neither set makes the click do nothing; id, name and
        // categoryType must be non-null or the !! calls throw.
        when {
            BrowseFragment.CATEGORY_ARTISTS.contains(browseCategory.categoryType) -> {
                BrowseCategoryActivity.startForArtist(
                    context,
                    browseCategory.id!!, browseCategory.name!!, browseCategory.categoryType!!
                )
            }
            BrowseFragment.CATEGORY_OTHERS.contains(browseCategory.categoryType) -> {
                BrowseCategoryActivity.startForOtherBrowseCategory(
                    context,
                    browseCategory.id!!, browseCategory.name!!, browseCategory.categoryType!!, browseItemImage
                )
            }
        }
    }

    private fun handleViewAllImageClick(browserCategoryType: String) {
        // toMutableList passes a new list holding every item, the view-all entry included.
        BrowseFragment.startViewAllByCategoryActivity(context, browserCategoryType, categories.toMutableList())
    }

    class ViewHolderCategory(
        view: View,
        private val browserCategoryClick: (BrowseCategory, String) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {

        fun bindCategory(category: BrowseCategory) {
            when {
                BrowseFragment.CATEGORY_ARTISTS.contains(category.categoryType) -> {
                    // Artist categories use the fixed "artists" key for the image, while other
                    // categories use their own categoryType.
                    val browseItemImage = ImageServiceUtil.getBrowseItemImage(category.id,
                        itemView.context, "artists")
                    bindDataForCategory(browseItemImage, category)
                }
                BrowseFragment.CATEGORY_OTHERS.contains(category.categoryType) -> {
                    val browseItemImage = ImageServiceUtil.getBrowseItemImage(category.id,
                        itemView.context, category.categoryType!!)
                    bindDataForCategory(browseItemImage, category)
                }
                else -> {
                    // Resets a recycled row: the name is cleared, any pending Picasso load is
                    // cancelled so an earlier request cannot fill this avatar, and the stale click
                    // listener is removed.
                    itemView.findViewById<TextView>(R.id.name).text = null
                    val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                    Picasso.with(itemView.context).cancelRequest(avatar)
                    avatar.setImageDrawable(null)
                    itemView.setOnClickListener(null)
                }
            }
        }

        private fun bindDataForCategory(browseItemImage: String, category: BrowseCategory) {

            val name = itemView.findViewById<TextView>(R.id.name)
            name.text = category.name
            // The lambda captures this category and its image, so a click reports the item bound
            // at that time.
            itemView.setOnClickListener { browserCategoryClick.invoke(category, browseItemImage) }

            // RGB_565 uses two bytes per pixel with no alpha, half of ARGB_8888.
            Picasso.with(itemView.context).load(browseItemImage).config(Bitmap.Config.RGB_565)
                .into(itemView.findViewById<ImageView>(R.id.avatar))
        }
    }

    class ViewHolderViewAll(
        view: View,
        private val viewAllItemClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bindImage(category: BrowseCategory) {
            // categoryType is read only on click and must be non-null then.
            itemView.setOnClickListener { viewAllItemClick(category.categoryType!!) }
        }
    }
}
