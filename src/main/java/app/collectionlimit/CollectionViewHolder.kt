/*
 * Binds one list row that offers a subscription to recover collection items. The tappable title
 * shows bold subscribe text above a second line. Tapping it opens the subscription screen with a
 * referrer chosen by favorite type. The label and subtitle are formatted from the count and the
 * type's plural collection label.
 */
package app.collectionlimit

import android.content.Context
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.domain.FavoriteType
import app.ui.binding.ListItemBinding

class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ListItemBinding.bind(itemView)

    private fun onItemClick(type: FavoriteType, context: Context, view: View) {
        // ALBUM maps to the album referrer; every other type falls back to the playlist referrer.
        val referrer = when(type) {
            FavoriteType.ALBUM -> Referrer.AlbumCollection
            else -> Referrer.PlaylistCollection
        }
        SubscriptionActivity.start(context, referrer)
    }

    fun bind(type: FavoriteType, count: Int, isLast: Boolean) {
        val context = itemView.context

        val subscribeText = context.getString(R.string.collection_dialog_body_subscribe)
        val getItBack = context.getString(R.string.collection_dialog_body_get_it_back)
        val text = "<b>" + subscribeText + "</b><br>" + getItBack

        binding.titleText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
        binding.titleText.setOnClickListener { onItemClick(type, context, it) }

        val label = type.getCollectionLabel(context, true)
        binding.labelText.text = context.getString(R.string.collection_dialog_collection_item_label, count, label)
        binding.subtitleText.text = context.getString(R.string.collection_dialog_collection_item_subtitle, label)
        // The bottom divider is shown only on the last row and hidden on all others.
        binding.bottomDivider.visibility = if (isLast) {
            View.VISIBLE
        } else View.GONE
    }
}
