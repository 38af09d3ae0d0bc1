/*
 * Binds discover items into fixed-height RecyclerView cards, each showing a title, an image,
 * optional curator details and either a play button or a radio label. Setting discoverItems
 * rechecks whether any item has a curator and redraws every row. Each row's height follows that
 * one flag, so all rows share one height. groupId is lateinit, so it must be set before any row is
 * clicked, because the click listener reads it.
 */
package com.fenrenex.app.features.discover.adapters

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.presentation.utils.convertDpToPx
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.utils.ImageServiceUtil
import com.fenrenex.app.features.discover.domain.DiscoverItem
import com.fenrenex.app.features.discover.domain.toPlayButtonContent
import com.fenrenex.app.features.discover.domain.toPlaylistType
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.listitem_discover_item.view.*

class DiscoverItemAdapter(
    private val context: Context,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val fenrenexAPIService: FenrenexAPIService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The curator flag is recomputed before notifyDataSetChanged, so the rebinds that follow read
    // the new value.
    var discoverItems: List<DiscoverItem> = emptyList()
        set(value) {
            field = value
            shouldDisplayCurator = doDiscoverItemsHaveCurator()
            notifyDataSetChanged()
        }

    // A null value leaves each button's earlier controller in place, because bind only assigns a
    // non-null controller.
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // A plain property with no rebind, so a change shows only on later binds; null counts as off.
    var isPlayIndividualTracksOn: Boolean? = null

    private var useLowResolutionImages = false
    // Does not notify, so only images loaded by later binds use the new setting.
    fun useLowResolutionImages(enabled: Boolean) {
        useLowResolutionImages = enabled
    }

    // Public and writable, but every assignment to discoverItems overwrites it.
    var shouldDisplayCurator = true

    internal lateinit var groupId: String

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.listitem_discover_item, parent, false)
        return DiscoverItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as DiscoverItemViewHolder
        // Resize runs on every bind because recycled holders may carry a height from an earlier
        // flag value.
        viewHolder.resize(shouldDisplayCurator)
        viewHolder.bind(discoverItems[position])
    }

    override fun getItemCount() = discoverItems.size

    private fun doDiscoverItemsHaveCurator() = discoverItems.any {
        it.content.curator != null
    }

    inner class DiscoverItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun resize(shouldDisplayCurator: Boolean) {
            itemView.layoutParams.apply {
                height = calculateHeight(shouldDisplayCurator)
            }.also {
                itemView.layoutParams = it
            }
        }

        fun bind(discoverItem: DiscoverItem) {

            itemView.title.text = discoverItem.title

            // RGB_565 uses two bytes per pixel instead of four. The low-resolution path decodes to
            // a fixed 144x144 px; the other path fits the image to the view's measured size.
            Picasso.with(context).load(ImageServiceUtil.getDiscoverItemImage(discoverItem.imageUrl, context)).config(Bitmap.Config.RGB_565).apply {
                if (useLowResolutionImages) {
                    resize(144, 144).centerCrop().into(itemView.image)
                } else {
                    fit().centerCrop().into(itemView.image)
                }
            }

            // Visibility is set in both branches because holders are recycled; without the else
            // branch, a row could keep the curator from its previous item.
            if (discoverItem.content.curator != null) {
                itemView.curator_name.visibility = View.VISIBLE
                itemView.curator_function.visibility = View.VISIBLE
                itemView.curator_avatar.visibility = View.VISIBLE

                itemView.curator_name.text = discoverItem.content.curator.name
                itemView.curator_function.text = discoverItem.content.curator.summary

                Picasso.with(context).load(ImageServiceUtil.getDiscoverCuratorImage(discoverItem.content.curator.avatarUrl, context)).config(Bitmap.Config.RGB_565).fit().centerCrop().into(
                    itemView.curator_avatar
                )
            } else {
                itemView.curator_name.visibility = View.GONE
                itemView.curator_function.visibility = View.GONE
                itemView.curator_avatar.visibility = View.GONE
            }

            itemView.setOnClickListener {

                analyticsTracker.trackDiscoverItemSelected(
                    discoverItem.contentId,
                    discoverItem.title,
                    discoverItem.content.type.trackingName,
                    groupId
                )

                // The type is mapped by enum name, so valueOf throws if that name is missing from
                // Playlist.Type.
                OfflinePlaylistActivity.startActivity(
                    context,
                    com.fenrenex.models.domain.Playlist.Type.valueOf(discoverItem.content.type.toPlaylistType().name),
                    discoverItem.contentId,
                    groupId,
                    "discover_item"
                )
            }

            itemView.play_button.attachPlaybackContent(discoverItem.toPlayButtonContent(fenrenexAPIService))

            mediaControllerCompat?.let {
                itemView.play_button.mediaControllerCompat = it
            }

            updateViewBasedOnFeatureFlags(itemView)
        }

        private fun updateViewBasedOnFeatureFlags(view: View) {
            // Both false and null show the radio label and hide the play button.
            if (isPlayIndividualTracksOn == true) {
                view.play_button.visibility = View.VISIBLE
                view.radio_label.visibility = View.GONE
            } else {
                view.play_button.visibility = View.GONE
                view.radio_label.visibility = View.VISIBLE
            }
        }

        private fun calculateHeight(shouldDisplayCurator: Boolean): Int {

            // Base heights are in dp. At fontScale 1.5 with a curator, the height is 252 × (1 +
            // 0.5 × 0.3) = 289.8 dp. That value is then converted to px and truncated. A font
            // scale of 1 or less keeps the base height.
            var height = if (shouldDisplayCurator) 252f else 216f

            with (context.resources.configuration) {
                if (fontScale > 1) {
                    height *= (1 + (fontScale - 1) * 0.3f)
                }
            }

            return context.convertDpToPx(height).toInt()
        }
    }
}
