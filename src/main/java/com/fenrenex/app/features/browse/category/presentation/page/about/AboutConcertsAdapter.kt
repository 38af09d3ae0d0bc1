/*
 * Shows an artist's concerts as a list of tappable cards. Assigning items redraws every row. Each
 * row is a code-built ConcertItemView that inflates its own layout and takes its analytics tracker
 * from the hosting activity's component. Binding fills the card from a ConcertItem and hides empty
 * featuring and composers lines. A tap logs the selection, then opens the concerts tab on the
 * item's slug.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.features.browse.category.BrowseCategoryScreen
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.gch.presentation.GchContent
import com.fenrenex.app.features.main.MainActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.artist_about_concert_item.view.*
import javax.inject.Inject
import kotlin.collections.emptyList

@BrowseCategoryScreen
class AboutConcertsAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list triggers the full refresh; changing a list's contents in place
     * does not.
     */
    var items: List<ConcertItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConcertViewHolder {
        return ConcertViewHolder(ConcertItemView(parent.context))
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ConcertViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConcertViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size

    class ConcertViewHolder(val view: ConcertItemView) : RecyclerView.ViewHolder(view) {
        fun bind(item: ConcertItem) {
            view.bind(item)
        }
    }

    class ConcertItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
        @Inject
        lateinit var tracker: BaseAnalyticsTracker

        init {
            // The layout is inflated first so that bind can reach the synthetic child views. The
            // context must be a BrowseCategoryActivity, or the cast throws before the tracker is
            // injected.
            ConstraintLayout.inflate(context, R.layout.artist_about_concert_item, this)
            (context as BrowseCategoryActivity).component.inject(this)
        }

        fun bind(item: ConcertItem) {
            title.text = item.title
            date.text = item.date
            // These lines are shown only when non-empty. The else branches matter because a
            // recycled card could otherwise keep the previous item's line.
            if (item.featuring.isNotEmpty()) {
                featuring.visibility = View.VISIBLE
                featuring.text = context.getString(R.string.gch_event_featuring, item.featuring).fromHtml()
            } else featuring.visibility = View.GONE
            if (item.composers.isNotEmpty()) {
                composers.visibility = View.VISIBLE
                composers.text = context.getString(R.string.gch_event_composers, item.composers).fromHtml()
            } else composers.visibility = View.GONE

            subtitle.text = item.subtitle
            Picasso.with(context)
                    .load(item.imageUrl.takeIf { it.isNotEmpty() })
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(item_image)

            // Each bind replaces the listener, so a recycled card acts on its current item.
            setOnClickListener {
                tracker.trackSelectedEvent(ContextAnalyticsData("profile", item.id), item.slug)
                MainActivity.openConcertsTab(context, GchContent(event = item.slug))
            }
        }
    }

    /**
     * Only id and slug are required.
     */
    data class ConcertItem(val id: String,
                           val slug: String,
                           val title: String = "",
                           val date: String = "",
                           val featuring: String = "",
                           val composers: String = "",
                           val subtitle: String = "",
                           val imageUrl: String = "")
}
