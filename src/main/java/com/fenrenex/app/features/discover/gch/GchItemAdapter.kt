/*
 * Binds a list of DiscoverItem values into RecyclerView rows that use the discover_gch_item
 * layout. Replacing discoverItems rebinds every row. Each bind fills the title, date and subtitle,
 * and shows the featuring and composers lines only when matching participants exist. It then loads
 * the image with Picasso and sets a click that tracks the selection and opens the concerts tab at
 * the item's event slug.
 */
package com.fenrenex.app.features.discover.gch

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.features.discover.domain.DiscoverItem
import com.fenrenex.app.features.gch.presentation.GchContent
import com.fenrenex.app.features.main.MainActivity
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.discover_gch_item.view.*

class GchItemAdapter @Inject constructor(
        @AppContext val context: Context,
        private val tracker: BaseAnalyticsTracker
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var groupId: String
    // Assigning a new list calls notifyDataSetChanged, so every visible row is rebound with no
    // diffing.
    var discoverItems: List<DiscoverItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    // There is one view type, so every row inflates the same layout as a GchItemViewHolder. That
    // is why the cast in onBindViewHolder holds. attachToRoot is false because RecyclerView
    // attaches the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.discover_gch_item, parent, false)
        return GchItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GchItemViewHolder).bind(discoverItems[position])
    }

    override fun getItemCount(): Int {
        return discoverItems.size
    }

    inner class GchItemViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        fun bind(gchItem: DiscoverItem) {
            // The adapter's context is used here, not the item view's
            val context = this@GchItemAdapter.context
            with(itemView) {
                title.text = gchItem.title
                // The date text arrives already formatted on the content; this adapter does no
                // date conversion.
                date.text = gchItem.content.dateString

                // Participants whose type is not "composer" count as performers. An empty result
                // sets the line to GONE, so it takes no space in the row.
                val performers = gchItem.content.participants.asOneLinePerformers()
                if (performers.isNotEmpty()) {
                    featuring.visibility = View.VISIBLE
                    // The resource string is parsed as HTML, so any markup in it is rendered
                    // rather than shown as text.
                    val htmlText = context.getString(R.string.gch_event_featuring, performers)
                    featuring.text = htmlText.fromHtml()
                } else {
                    featuring.visibility = View.GONE
                }

                val composerNames = gchItem.content.participants.asOneLineComposers()
                if (composerNames.isNotEmpty()) {
                    composers.visibility = View.VISIBLE
                    val htmlText = context.getString(R.string.gch_event_composers, composerNames)
                    composers.text = htmlText.fromHtml()
                } else {
                    composers.visibility = View.GONE
                }

                subtitle.text = gchItem.subtitle

                val imageUrl = gchItem.imageUrl
                // Recycled views may still hold a pending load. Without a URL, that load is
                // cancelled and the drawable cleared, so the row neither keeps nor later receives
                // another item's picture.
                if (!imageUrl.isNullOrEmpty()) {
                    // RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha. fit
                    // waits for the view's measured size, and centerCrop fills it.
                    Picasso.with(context).load(imageUrl)
                            .config(Bitmap.Config.RGB_565)
                            .fit()
                            .centerCrop()
                            .into(item_image)
                } else {
                    Picasso.with(context).cancelRequest(item_image)
                    item_image.setImageDrawable(null)
                }

                // The listener captures this bind's gchItem, so rebinding a recycled view replaces
                // the handler with one for the new item.
                setOnClickListener {
                    tracker.trackSelectedEvent(gchItem.content.contextData, gchItem.content.trackingId)
                    MainActivity.openConcertsTab(
                            context,
                            GchContent(event = gchItem.content.slug)
                    )
                }
            }
        }
    }
}
