/*
 * Renders a vertical list of concert cards. Each row is a ConcertItemView that fills its own text
 * and image from a ConcertItem and, on tap, logs the selection and opens the concerts tab for that
 * item's slug. The adapter makes one view per holder and hands it an item at bind time. Each view
 * injects its tracker from the BrowseCategoryActivity component, so rows can only be built inside
 * that activity.
 */
package com.fenrenex.app.features.browse.category.presentation.page.concerts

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
import javax.inject.Inject

@BrowseCategoryScreen
class ConcertsAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged; there is no diffing, so
     * even an identical list rebinds all visible rows.
     */
    var items: List<ConcertItem> = emptyList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    data class ConcertItem(
        val id: String,
        val slug: String,
        val title: String = "",
        val date: String = "",
        val featuring: String = "",
        val composers: String = "",
        val subtitle: String = "",
        val imageUrl: String = ""
    )

    class ConcertItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        @Inject
        lateinit var tracker: BaseAnalyticsTracker

        init {
            // Inflating with this view as root puts the layout's children inside it, which is what
            // lets bind find them by id; the cast that follows throws if the view is created under
            // any other activity.
            inflate(context, R.layout.view_concert, this)

            (context as BrowseCategoryActivity).component.inject(this)
        }

        fun bind(item: ConcertItem) {
            findViewById<TextView>(R.id.title).text = item.title
            findViewById<TextView>(R.id.date).text = item.date
            // Rows are recycled, so each optional line sets its visibility in both branches;
            // otherwise a row reused from an item with empty featuring would keep the line hidden
            // for the next item.
            if (item.featuring.isNotEmpty()) {
                findViewById<TextView>(R.id.featuring).visibility = View.VISIBLE
                findViewById<TextView>(R.id.featuring).text =
                    context.getString(R.string.gch_event_featuring, item.featuring).fromHtml()
            } else {
                findViewById<TextView>(R.id.featuring).visibility = View.GONE
            }
            if (item.composers.isNotEmpty()) {
                findViewById<TextView>(R.id.composers).visibility = View.VISIBLE
                findViewById<TextView>(R.id.composers).text =
                    context.getString(R.string.gch_event_composers, item.composers).fromHtml()
            } else {
                findViewById<TextView>(R.id.composers).visibility = View.GONE
            }
            findViewById<TextView>(R.id.subtitle).text = item.subtitle
            // An empty URL is turned into null rather than passed as an empty path; RGB_565 uses
            // two bytes per pixel with no alpha, and fit with centerCrop scales the image to the
            // ImageView's size.
            Picasso.with(context).load(item.imageUrl.takeIf { it.isNotEmpty() })
                .config(Bitmap.Config.RGB_565).fit().centerCrop()
                .into(findViewById<ImageView>(R.id.item_image))
            // The listener is set again on every bind, so a recycled row reports and opens the
            // item it currently shows.
            setOnClickListener {
                tracker.trackSelectedEvent(ContextAnalyticsData("profile", item.id), item.slug)
                MainActivity.openConcertsTab(context, GchContent(event = item.slug))
            }
        }
    }

    class ConcertViewHolder(val view: ConcertItemView) : RecyclerView.ViewHolder(view) {
        fun bind(item: ConcertItem) {
            view.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConcertViewHolder(ConcertItemView(parent.context))

    /**
     * The cast holds because onCreateViewHolder only ever makes ConcertViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConcertViewHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
