/*
 * Feeds a RecyclerView with discover items, each row showing a title, a Picasso-loaded image, an
 * optional curator block and either a play button or a radio label. Setting discoverItems or
 * mediaControllerCompat redraws every row. On each bind, the row picks up the adapter's shared
 * settings: low-resolution images, the play-tracks flag and the controller. Tapping a row logs the
 * selection with groupId and opens PlaylistActivity, so groupId must be assigned before any row is
 * clicked.
 */
package com.fenrenex.app.discover

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.model.discover.DiscoverItem
import com.fenrenex.app.model.discover.toPlayButtonContent
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.app.util.ImageServiceUtil
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.listitem_discover_item.view.*

class DiscoverItemAdapter(private val context: Context, private val analyticsTracker: BaseAnalyticsTracker, private val fenrenexAPIService: FenrenexAPIService) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Read only inside the click listener; an unassigned value throws
    // UninitializedPropertyAccessException on the first tap, not at bind time.
    internal lateinit var groupId: String

    // Replacing the list redraws every row, since no per-item diff is computed.
    var discoverItems: List<DiscoverItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Rebinding all rows hands the new controller to each play button.
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Null counts as off: the play button is hidden and the radio label shown.
    var isPlayIndividualTracksOn: Boolean? = null

    private var useLowResolutionImages: Boolean = false

    inner class DiscoverItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(discoverItem: DiscoverItem) {
            this.itemView.title.text = discoverItem.title

            val image = Picasso.with(context).load(ImageServiceUtil.getDiscoverItemImage(discoverItem.imageUrl, context)).config(Bitmap.Config.RGB_565)
            // Low resolution mode loads a fixed small bitmap instead of fitting the view size
            if (useLowResolutionImages) {
                // A fixed 144x144 pixel decode keeps memory low regardless of the view's real
                // size.
                image.resize(144, 144).centerCrop().into(this.itemView.image)
            } else {
                image.fit().centerCrop().into(this.itemView.image)
            }

            // Both branches set visibility because a recycled holder may still show the previous
            // item's curator views.
            if (discoverItem.content.curator != null) {
                this.itemView.curator_name.visibility = View.VISIBLE
                this.itemView.curator_function.visibility = View.VISIBLE
                this.itemView.curator_avatar.visibility = View.VISIBLE
                this.itemView.curator_name.text = discoverItem.content.curator.name
                this.itemView.curator_function.text = discoverItem.content.curator.summary

                Picasso.with(context).load(ImageServiceUtil.getDiscoverCuratorImage(discoverItem.content.curator.imageUrl, context)).config(Bitmap.Config.RGB_565).fit().centerCrop()
                        .into(this.itemView.curator_avatar)
            } else {
                this.itemView.curator_name.visibility = View.GONE
                this.itemView.curator_function.visibility = View.GONE
                this.itemView.curator_avatar.visibility = View.GONE
            }

            // The listener captures this row's item and is replaced on every bind, so recycled
            // rows never open a stale playlist.
            this.itemView.setOnClickListener {
                analyticsTracker.trackDiscoverItemSelected(discoverItem.urlIdentifier, discoverItem.content.type.lowerCaseName, groupId)
                PlaylistActivity.start(context, discoverItem.content.type, discoverItem.urlIdentifier, groupId, "discover_item")
            }

            this.itemView.play_button.attachPlaybackContent(toPlayButtonContent(discoverItem, fenrenexAPIService))
            // A null controller skips the call, so a recycled button keeps whatever controller it
            // was given earlier.
            if (mediaControllerCompat != null) {
                this.itemView.play_button.setMediaControllerCompat(mediaControllerCompat)
            }

            updateViewBasedOnFeatureFlags(this.itemView)
        }

        private fun updateViewBasedOnFeatureFlags(view: View) {
            if (isPlayIndividualTracksOn == true) {
                view.play_button.visibility = View.VISIBLE
                view.radio_label.visibility = View.GONE
            } else {
                view.play_button.visibility = View.GONE
                view.radio_label.visibility = View.VISIBLE
            }
        }
    }

    // No refresh is triggered, so the change only affects rows bound afterwards.
    fun useLowResolutionImages(enabled: Boolean) {
        this.useLowResolutionImages = enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DiscoverItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_discover_item, parent, false))
    }

    // The cast holds because onCreateViewHolder only ever creates DiscoverItemViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DiscoverItemViewHolder).bind(discoverItems[position])
    }

    override fun getItemCount(): Int = discoverItems.size
}
