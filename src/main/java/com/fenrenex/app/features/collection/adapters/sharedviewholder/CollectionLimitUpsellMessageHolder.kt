/*
 * Shows the upsell row that appears when a collection reaches its limit. bind fills a two-line
 * "learn more" button that opens SubscriptionActivity, a title holding the limit and the
 * collection type's plural name, and an archive section that appears only on request. Everything
 * is read from context strings and the views of itemView, and nothing is kept between binds.
 */
package com.fenrenex.app.features.collection.adapters.sharedviewholder

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.features.collection.usecase.getCollectionTypeString
import com.fenrenex.models.billing.Referrer
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity

/**
 * View holder for the collection limit upsell message.
 */
class CollectionLimitUpsellMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(type: FavoriteType, collectionLimit: Int, showArchiveSectionTitle: Boolean) {
        itemView.apply {
            context.let { context ->
                val firstLine = context.getString(R.string.collection_dialog_limit_learn_more_first_line)
                val secondLine = context.getString(R.string.collection_dialog_limit_learn_more_second_line)

                // The first line is wrapped in bold and separated from the second by a line break,
                // and fromHtml turns this markup into styled text for the button label.
                val content = "<b>$firstLine</b><br>$secondLine"
                findViewById<Button>(R.id.learnMoreButton).text = fromHtml(content)

                findViewById<Button>(R.id.learnMoreButton).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Only ALBUM maps to the album referrer, and every other FavoriteType,
                        // PLAYLIST included, falls through to PlaylistCollection.
                        val referrer = when (type) {
                            FavoriteType.ALBUM -> Referrer.AlbumCollection
                            else -> Referrer.PlaylistCollection
                        }
                        SubscriptionActivity.start(context, referrer)
                    }
                })
            }

            // One computed name fills both the limit title and the archive heading, so the two
            // always name the same collection type.
            val collectionTypePlural = type.getCollectionTypeString(context, true)

            findViewById<TextView>(R.id.title).text = context.getString(R.string.collection_limit_dialog_description_1st_line, collectionLimit, collectionTypePlural)
            findViewById<TextView>(R.id.archiveSectionTitle).text = context.getString(R.string.collection_free_archived_items_title, collectionTypePlural)
            // GONE rather than INVISIBLE, so the hidden archive block takes up no space in the
            // row.
            findViewById<LinearLayout>(R.id.archiveLayout).visibility = if (showArchiveSectionTitle) View.VISIBLE else View.GONE
        }
    }
}
