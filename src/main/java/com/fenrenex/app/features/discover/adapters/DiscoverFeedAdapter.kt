/*
 * Shows a vertical feed of discover groups and picks one of three row layouts for each group from
 * its type: a banner pager, a horizontal list of playlists and albums, or a horizontal concert
 * hall list. Each row's inner adapter is built once in onCreateViewHolder and refilled in bind
 * with the group's items and with the low-resolution, play-individual-tracks and media controller
 * values kept here. setData replaces the groups and redraws every row, and setting
 * mediaControllerCompat also redraws so that bound rows receive the controller. Banner rows stop
 * scrolling and are emptied on detach, then rebound on attach.
 */
package com.fenrenex.app.features.discover.adapters

import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.features.discover.domain.DiscoverGroup
import com.fenrenex.app.features.discover.domain.DiscoverGroupType
import com.fenrenex.app.features.discover.gch.GchItemAdapter
import com.fenrenex.app.features.main.MainActivity

class DiscoverFeedAdapter(
    private val analyticsTracker: BaseAnalyticsTracker,
    private val fenrenexAPIService: FenrenexAPIService,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; any group type other than the banner and
     * concert hall types falls into the playlist/album code.
     */
    companion object {
        private const val TYPE_BANNER_GROUP = 1
        private const val TYPE_PLAYLIST_ALBUM_GROUP = 2
        private const val TYPE_GCH_GROUP = 3
    }

    /**
     * Only setData assigns this, and every assignment redraws the whole feed with
     * notifyDataSetChanged instead of diffing the old and new lists.
     */
    var discoverGroups: List<DiscoverGroup> = emptyList()
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only when a row binds, so a change reaches rows only when they bind again.
     */
    private var useLowResolutionImages: Boolean = false
    /**
     * Shared by every playlist/album inner list so their item views can be reused across rows;
     * concert hall lists keep their own pools.
     */
    private var viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BANNER_GROUP -> {
                val view = inflater.inflate(R.layout.listitem_discover_banner_group, parent, false)
                // Keeps two pages on each side of the current one alive. The viewPager argument is
                // this same pager, because findViewById on a view matches the view's own id first.
                view.findViewById<ViewPager>(R.id.banner_view_pager).apply {
                    offscreenPageLimit = 2
                    adapter = BannerPagerAdapter(
                        context = context,
                        tracker = analyticsTracker,
                        fenrenexAPIService = fenrenexAPIService,
                        viewPager = findViewById(R.id.banner_view_pager)
                    )
                }

                BannerGroupViewHolder(view)
            }
            TYPE_PLAYLIST_ALBUM_GROUP -> {
                val view = inflater.inflate(R.layout.listitem_discover_item_group, parent, false)
                view.findViewById<RecyclerView>(R.id.discover_items).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    setRecycledViewPool(viewPool)
                    adapter = DiscoverItemAdapter(context, analyticsTracker, fenrenexAPIService)
                }

                DiscoverItemGroupViewHolder(view)
            }
            TYPE_GCH_GROUP -> {
                val view = inflater.inflate(R.layout.discover_gch_group_layout, parent, false)
                view.findViewById<RecyclerView>(R.id.gch_items).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = GchItemAdapter(context, analyticsTracker)
                }

                DiscoverGchGroupViewHolder(view)
            }

            else -> throw RuntimeException("Unknown view type: $viewType")
        }
    }

    /**
     * The type is derived again from the position, so each cast matches the holder class that
     * onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_BANNER_GROUP -> {
                holder as BannerGroupViewHolder
                holder.bind(discoverGroups[position])
            }
            TYPE_PLAYLIST_ALBUM_GROUP -> {
                holder as DiscoverItemGroupViewHolder
                holder.bind(discoverGroups[position])
            }
            TYPE_GCH_GROUP -> {
                holder as DiscoverGchGroupViewHolder
                holder.bind(discoverGroups[position])
            }
            else -> throw RuntimeException("Unknown view type: ${getItemViewType(position)}")
        }
    }
    /**
     * Null until setData runs; bind passes it to the inner adapters as it is.
     */
    private var isPlayIndividualTracksOn: Boolean? = null

    /**
     * Only banner rows react to detaching: auto-scroll stops and the pager is cleared, so
     * off-screen banners hold no items.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is BannerGroupViewHolder -> holder.unbind()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Banner rows are rebound from their own group. Attaching restarts the scrolling and
        // refills the items that detaching cleared.
        val position = holder.adapterPosition
        // The position is NO_POSITION when the holder has no current adapter position, and then
        // nothing is rebound.
        when (holder) {
            is BannerGroupViewHolder -> if (position != RecyclerView.NO_POSITION) holder.bind(discoverGroups[position])
        }
    }

    /**
     * A BannerGroup group gives 1, a GlobalConcertHall group gives 3, and any other type gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = discoverGroups[position].type

        return if (viewType == DiscoverGroupType.BannerGroup) {
            TYPE_BANNER_GROUP
        } else if (viewType == DiscoverGroupType.GlobalConcertHall) {
            TYPE_GCH_GROUP
        } else {
            TYPE_PLAYLIST_ALBUM_GROUP
        }
    }

    override fun getItemCount(): Int = discoverGroups.size

    /**
     * Does not redraw; the flag reaches the inner adapters on each row's next bind.
     */
    fun useLowResolutionImages(enabled: Boolean) {
        useLowResolutionImages = enabled
    }

    /**
     * The flag is stored before the groups because the groups setter redraws at once, and that
     * redraw must already see the new flag.
     */
    fun setData(groups: List<DiscoverGroup>, isPlayIndividualTracksOn: Boolean) {
        this.isPlayIndividualTracksOn = isPlayIndividualTracksOn
        this.discoverGroups = groups
    }

    /**
     * The redraw makes every row bind again and pass the controller to its inner adapter. Setting
     * null does not clear it there, because bind passes only a non-null controller.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns the index of the first group whose id equals the slug. It returns 0 when no group
     * matches or the list is empty, which looks the same as a match at index 0.
     */
    fun getPositionForDiscoverCategorySlug(categorySlug: String): Int {
        discoverGroups.forEachIndexed { index, group ->
            if (group.id == categorySlug) {
                return index
            }
        }

        return 0
    }


    /**
     * Inner class, so bind can read the outer adapter's flags and controller.
     */
    inner class DiscoverItemGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(discoverGroup: DiscoverGroup) {
            itemView.findViewById<RecyclerView>(R.id.discover_items).apply {
                (adapter as DiscoverItemAdapter).useLowResolutionImages(this@DiscoverFeedAdapter.useLowResolutionImages)
                (adapter as DiscoverItemAdapter).groupId = discoverGroup.id
                (adapter as DiscoverItemAdapter).discoverItems = discoverGroup.items
                (adapter as DiscoverItemAdapter).isPlayIndividualTracksOn = isPlayIndividualTracksOn

                // Only a non-null controller is passed, so the inner adapter keeps any controller
                // it had before.
                mediaControllerCompat?.let {
                    (adapter as DiscoverItemAdapter).mediaControllerCompat = it
                }
            }

            itemView.findViewById<TextView>(R.id.title).apply {
                text = discoverGroup.name
            }
        }
    }

    /**
     * Inner class; it uses the outer analyticsTracker for the View all click.
     */
    inner class DiscoverGchGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(discoverGroup: DiscoverGroup) {
            itemView.findViewById<RecyclerView>(R.id.gch_items).apply {
                (adapter as GchItemAdapter).groupId = discoverGroup.id
                (adapter as GchItemAdapter).discoverItems = discoverGroup.items
            }

            itemView.findViewById<TextView>(R.id.title).apply {
                text = discoverGroup.name
            }

            itemView.findViewById<TextView>(R.id.subtitle).apply {
                text = discoverGroup.subtitle
            }

            // A new listener is set on each bind, so a click always refers to the group most
            // recently bound to this row.
            itemView.findViewById<Button>(R.id.view_all_button).apply {
                setOnClickListener {
                    // Logs the slugs of all the group's items in order, with the group type's name
                    // as context and the group id.
                    analyticsTracker.trackSelectedEventCategoryViewAll(discoverGroup.items.map { discoverItem -> discoverItem.content.slug }, ContextAnalyticsData(discoverGroup.type.name), discoverGroup.id)
                    itemView.context.startActivity(MainActivity.createTabIntent(itemView.context, MainActivity.Tab.LIVESTREAM_EVENTS))
                }
            }
        }
    }
    /**
     * Bound both from onBindViewHolder and again from onViewAttachedToWindow, so each attach
     * refills the pager and restarts scrolling.
     */
    inner class BannerGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(bannerGroup: DiscoverGroup) {
            itemView.findViewById<ViewPager>(R.id.banner_view_pager).apply {
                (adapter as BannerPagerAdapter).useLowResolutionImages(this@DiscoverFeedAdapter.useLowResolutionImages)
                (adapter as BannerPagerAdapter).groupId = bannerGroup.id
                (adapter as BannerPagerAdapter).setItems(bannerGroup.items)
                (adapter as BannerPagerAdapter).isPlayIndividualTracksOn = isPlayIndividualTracksOn

                (adapter as BannerPagerAdapter).startScrolling()

                mediaControllerCompat?.let {
                    (adapter as BannerPagerAdapter).mediaControllerCompat = it
                }
            }
        }

        /**
         * Counterpart of bind, called on detach: scrolling stops before the items are cleared.
         */
        fun unbind() {
            itemView.findViewById<ViewPager>(R.id.banner_view_pager).apply {
                (adapter as BannerPagerAdapter).stopScrolling()
                (adapter as BannerPagerAdapter).clear()
            }
        }
    }

}
