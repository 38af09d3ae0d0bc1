/*
 * Feeds the looping Discover banner pager: each DiscoverItem becomes a page with a title, an
 * optional subtitle and badge, a click action, and images loaded through BannerImageLoader.
 * Playable items get a foreground cover, a blurred backdrop and either a play button or a radio
 * label, while other items get only a backdrop. A SimpleTimer calls scrollToNextItem when it
 * fires; startScrolling arms it with a five-second delay, dragging stops it, and returning to idle
 * re-arms it. The host sets groupId, isPlayIndividualTracksOn, mediaControllerCompat and the
 * resolution flag, which are read when a page is built or clicked.
 */
package com.fenrenex.app.features.discover.adapters

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.presentation.views.play_button.PlayAllButton
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.utils.SimpleTimer
import com.fenrenex.app.features.discover.RadioLabel
import com.fenrenex.app.features.discover.domain.DiscoverItem
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import com.fenrenex.app.features.discover.domain.toPlayButtonContent
import com.fenrenex.app.features.discover.domain.toPlaylistType
import com.fenrenex.app.features.gch.presentation.GchContent
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import java.util.concurrent.TimeUnit

class BannerPagerAdapter(
    private val context: Context,
    private val tracker: BaseAnalyticsTracker,
    private val fenrenexAPIService: FenrenexAPIService,
    viewPager: ViewPager
) : LoopingPagerAdapter<DiscoverItem>(viewPager) {

    /**
     * Must be set before any page is clicked, since the click handler reads it for tracking and
     * for the playlist screen; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var groupId: String
    /**
     * Only true shows the play button; null and false both fall back to the radio label.
     */
    var isPlayIndividualTracksOn: Boolean? = null
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            // Pages read this controller only in initPlayableItem when they are built, so the
            // adapter is notified of a change after each assignment.
            notifyDataSetChanged()
        }
    /**
     * Read only when a page is built, so changing it affects pages created afterwards, not those
     * already shown.
     */
    private var useLowResolutionImages: Boolean = false
    private val autoScrollDelaySeconds = 5L
    private val simpleTimer = SimpleTimer()

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        when (state) {
            ViewPager.SCROLL_STATE_SETTLING -> {
            }
            ViewPager.SCROLL_STATE_DRAGGING -> {
                // A finger drag stops automatic advancing, so the timer does not move the page
                // while the user is swiping.
                simpleTimer.stop()
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                simpleTimer.startDelayed(autoScrollDelaySeconds, TimeUnit.SECONDS) // add delay after swipe with finger and deactivating timer when needed
            }
        }
    }

    fun useLowResolutionImages(enabled: Boolean) {
        useLowResolutionImages = enabled
    }

    override fun instantiateView(container: ViewGroup, item: DiscoverItem): View {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.listitem_banner, container, false)

        view.findViewById<TextView>(R.id.title).apply {
            text = item.title
        }

        item.subtitle?.let {
            view.findViewById<TextView>(R.id.subtitle).apply {
                visibility = View.VISIBLE
                text = it
            }
        }

        item.badge?.let {
            view.findViewById<TextView>(R.id.badge).apply {
                visibility = View.VISIBLE
                text = it
            }
        }

        // Every click is tracked first; then playable items open the playlist screen, concert-hall
        // and concert items open the concerts tab, and any other type does nothing further.
        view.setOnClickListener {
            tracker.trackDiscoverItemSelected(
                    item.content.trackingId,
                    item.title,
                    item.content.type.trackingName,
                    groupId
            )
            if (item.isPlayable) {
                // The item type is converted by enum name, so toPlaylistType must return a name
                // that also exists in Playlist.Type, or valueOf throws IllegalArgumentException.
                OfflinePlaylistActivity.startActivity(
                        context,
                        com.fenrenex.models.domain.Playlist.Type.valueOf(item.content.type.toPlaylistType().name),
                        item.contentId,
                        groupId,
                        "discover"
                )
            } else if (item.content.type == DiscoverItemType.GLOBAL_CONCERT_HALL) {
                tracker.trackClickedFenrenexLive("banner")
                MainActivity.openConcertsTab(context)
            } else if (item.content.type == DiscoverItemType.CONCERT) {
                tracker.trackSelectedEvent(item.content.contextData, item.content.trackingId)
                // Unlike the concert-hall case, this passes the item's slug as the GchContent
                // event.
                MainActivity.openConcertsTab(context, GchContent(event = item.content.slug))
            }
        }

        // Only playable items show the foreground banner image; other items rely on the backdrop
        // alone.
        view.findViewById<ImageView>(R.id.banner_image).visibility =
                if (!item.isPlayable) View.GONE else View.VISIBLE

        if (item.isPlayable) {
            initPlayableItem(item, view)
        } else {
            val imageUrl = item.imageUrl
            val backdropView = view.findViewById<ImageView>(R.id.backdrop)
            // Non-playable items get an unblurred cover image scaled to fill the backdrop.
            BannerImageLoader.loadBackground(context, imageUrl, backdropView)
        }

        return view
    }

    private fun initPlayableItem(item: DiscoverItem, view: View) {
        val imageUrl = item.imageUrl

        val bannerView = view.findViewById<ImageView>(R.id.banner_image)
        val backdropView = view.findViewById<ImageView>(R.id.backdrop)
        BannerImageLoader.load(context, imageUrl, bannerView, backdropView, useLowResolutionImages)

        if (isPlayIndividualTracksOn == true) {
            view.findViewById<PlayAllButton>(R.id.play_button).visibility = View.VISIBLE
            view.findViewById<RadioLabel>(R.id.radio_label).visibility = View.GONE
        } else {
            view.findViewById<PlayAllButton>(R.id.play_button).visibility = View.GONE
            view.findViewById<RadioLabel>(R.id.radio_label).apply {
                visibility = View.VISIBLE
                showTitle(true)
            }
        }

        // Playback content is attached even when the button is GONE because individual tracks are
        // off.
        view.findViewById<PlayAllButton>(R.id.play_button).attachPlaybackContent(item.toPlayButtonContent(fenrenexAPIService))

        // If no controller is set yet, the button gets none here; a later assignment triggers
        // notifyDataSetChanged.
        mediaControllerCompat?.run {
            view.findViewById<PlayAllButton>(R.id.play_button)
                    .mediaControllerCompat = this
        }
    }

    fun stopScrolling() {
        simpleTimer.stop()
    }

    fun startScrolling() {
        simpleTimer.setOnTimerEventListener(object : SimpleTimer.OnTimerEventListener {
            override fun onTimerEvent() = scrollToNextItem()
        })
        // The listener is replaced on each call, and the first scroll comes only after the
        // five-second delay.
        simpleTimer.startDelayed(autoScrollDelaySeconds, TimeUnit.SECONDS)
    }

    override fun clear() {
        // The timer is cleared before the base class clears, so no pending tick calls
        // scrollToNextItem afterwards.
        simpleTimer.clear()
        super.clear()
    }
}
