/*
 * Builds a vertical feed of discover groups in which each row is either a paged banner or a
 * horizontal strip of items. onCreateViewHolder picks the row layout from getItemViewType and
 * attaches one nested adapter per holder. The bind methods then refill that adapter with the
 * group's items, the image-resolution flag, the play-individual-tracks flag and, when set, the
 * media controller. setData and the mediaControllerCompat setter both redraw every row, and that
 * is how new values reach the nested adapters. Banner rows call startScrolling on bind, stop and
 * clear when detached from the window, and bind again when reattached.
 */
package com.fenrenex.app.discover

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.model.discover.DiscoverGroup
import com.fenrenex.app.model.discover.DiscoverGroupType
import com.fenrenex.app.network.FenrenexAPIService

/**
 * analyticsTracker and fenrenexAPIService are passed on to every nested adapter this class
 * creates.
 */
class DiscoverFeedAdapter(private val context: Context, private val analyticsTracker: BaseAnalyticsTracker, private val fenrenexAPIService: FenrenexAPIService) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * getItemViewType maps BANNER_GROUP to 1 and every other group type to 2, so any other
         * type is drawn as an item strip.
         */
        private const val TYPE_BANNER_GROUP = 1
        private const val TYPE_ITEM_GROUP = 2
    }

    /**
     * All item strips share this one pool, so views scrolled out of one strip can be reused by
     * another; banner pagers do not use it.
     */
    private var viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Read only when a holder binds, and the setter does not notify, so a change shows only in
     * rows bound afterwards.
     */
    private var useLowResolutionImages: Boolean = false
    var discoverGroups: List<DiscoverGroup> = emptyList()
        /**
         * Only setData assigns this, and each assignment rebinds the whole list.
         */
        private set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Setting this rebinds every row so each nested adapter gets the controller; setting null also
     * rebinds, but the bind methods skip null and nested adapters keep their earlier controller.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Null until setData first runs; it is passed unchanged to the nested adapters.
     */
    private var isPlayIndividualTracksOn: Boolean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_BANNER_GROUP -> {
                val itemView = layoutInflater.inflate(R.layout.listitem_discover_banner_group, parent, false)

                // Configure ViewPager
                val bannerPager = itemView.findViewById<ViewPager>(R.id.banner_items)
                // Keeps two pages on each side of the current one alive.
                bannerPager.offscreenPageLimit = 2
                val bannerPagerAdapter = BannerPagerAdapter(bannerPager.context, analyticsTracker, fenrenexAPIService, bannerPager.findViewById(R.id.banner_items))
                bannerPager.adapter = bannerPagerAdapter

                BannerGroupViewHolder(itemView)
            }
            TYPE_ITEM_GROUP -> {
                val itemView = layoutInflater.inflate(R.layout.listitem_discover_item_group, parent, false)

                // Configure RecyclerView
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.discover_items)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                recyclerView.setRecycledViewPool(viewPool)
                // The nested adapter is created once per holder and reused; binding only replaces
                // its contents.
                recyclerView.adapter = DiscoverItemAdapter(recyclerView.context, analyticsTracker, fenrenexAPIService)

                DiscoverItemGroupViewHolder(itemView)
            }
            else -> run {
                // getItemViewType returns only 1 or 2, so this runs only if a different type is
                // requested.
                throw RuntimeException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is computed again from the group, so the cast matches the holder RecyclerView
        // created for that same type.
        when (getItemViewType(position)) {
            TYPE_BANNER_GROUP -> {
                val viewHolder = holder as BannerGroupViewHolder

                viewHolder.bind(discoverGroups.get(position))
            }
            TYPE_ITEM_GROUP -> {
                val viewHolder = holder as DiscoverItemGroupViewHolder

                viewHolder.bind(discoverGroups[position])
            }
            else -> throw RuntimeException("Unknown view type: ${getItemViewType(position)}")
        }
    }

    /**
     * Only banners are unbound: their scrolling stops and their pager is cleared while off screen.
     * Item strips stay as they are.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is BannerGroupViewHolder) {
            holder.unbind()
        }
    }
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // If this holder shows a banner-group
        val position = holder.adapterPosition
        if (holder is BannerGroupViewHolder && position != RecyclerView.NO_POSITION) {
            // Any banner holder that is attached again is bound to its own group. Binding here
            // restarts the scrolling that unbind stopped.
            holder.bind(discoverGroups.get(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (discoverGroups[position].type) {
            DiscoverGroupType.BANNER_GROUP -> TYPE_BANNER_GROUP
            else -> TYPE_ITEM_GROUP
        }
    }

    /**
     * An empty group list gives zero rows.
     */
    override fun getItemCount(): Int {
        return discoverGroups.size
    }

    /**
     * Does not refresh, so only later binds use the new value.
     */
    fun useLowResolutionImages(useLowResolutionImages: Boolean) {
        this.useLowResolutionImages = useLowResolutionImages
    }

    fun setData(groups: List<DiscoverGroup>, isPlayIndividualTracksOn: Boolean) {
        // The flag is stored before the groups because assigning the groups triggers rebinds, and
        // those read this flag.
        this.isPlayIndividualTracksOn = isPlayIndividualTracksOn
        this.discoverGroups = groups
    }

    /**
     * Inner class so that bind can read the outer adapter's flags and controller.
     */
    inner class BannerGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(bannerGroup: DiscoverGroup) {
            // Setup adapter and pager
            val bannerPagerAdapter = itemView.findViewById<ViewPager>(R.id.banner_items).adapter as BannerPagerAdapter
            bannerPagerAdapter.useLowResolutionImages(useLowResolutionImages)
            bannerPagerAdapter.groupId = bannerGroup.id
            bannerPagerAdapter.setItems(bannerGroup.items)
            bannerPagerAdapter.setPlayIndividualTracksOn(isPlayIndividualTracksOn)
            // Called after the items are set, so scrolling starts over the new group's pages.
            bannerPagerAdapter.startScrolling()

            // Update media controller
            val mediaControllerCompat = mediaControllerCompat ?: return
            (itemView.findViewById<ViewPager>(R.id.banner_items).adapter as BannerPagerAdapter).setMediaControllerCompat(mediaControllerCompat)
        }

        /**
         * Undoes bind: stops scrolling, then clears the pager; onViewAttachedToWindow fills it
         * again.
         */
        fun unbind() {
            (itemView.findViewById<ViewPager>(R.id.banner_items).adapter as BannerPagerAdapter).stopScrolling()
            (itemView.findViewById<ViewPager>(R.id.banner_items).adapter as BannerPagerAdapter).clear()
        }

    }

    inner class DiscoverItemGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(discoverGroup: DiscoverGroup) {
            // Setup adapter & recyclerview
            val discoverItemAdapter = itemView.findViewById<RecyclerView>(R.id.discover_items).adapter as DiscoverItemAdapter
            discoverItemAdapter.useLowResolutionImages(useLowResolutionImages)
            discoverItemAdapter.groupId = discoverGroup.id
            discoverItemAdapter.setDiscoverItems(discoverGroup.items)
            discoverItemAdapter.setPlayIndividualTracksOn(isPlayIndividualTracksOn)

            // Update media controller
            val mediaControllerCompat = mediaControllerCompat
            if (mediaControllerCompat != null) {
                (itemView.findViewById<RecyclerView>(R.id.discover_items).adapter as DiscoverItemAdapter).setMediaControllerCompat(mediaControllerCompat)
            }

            // Set title
            itemView.findViewById<TextView>(R.id.title).text = discoverGroup.name
        }

    }

}
