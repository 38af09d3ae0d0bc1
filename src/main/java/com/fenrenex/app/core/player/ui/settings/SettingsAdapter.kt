/*
 * Supplies the quality dialog's ListView rows, one per StreamQuality in the given list, and marks
 * each row enabled or disabled. Every row starts enabled until updateAllowedQualities narrows the
 * set and redraws. getView reuses rows through a view holder kept in each row's tag.
 */
package com.fenrenex.app.core.player.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.StringRes
import com.fenrenex.app.R
import com.fenrenex.app.core.player.settings.StreamQuality

class SettingsAdapter(
    private val context: Context,
    private val dialogType: QualitySettingsType,
    private val items: List<StreamQuality>
) : BaseAdapter() {

    /**
     * Starts as the full list, so every row is selectable until updateAllowedQualities is called.
     */
    private var allowedQualities: List<StreamQuality> = items

    fun updateAllowedQualities(allowed: List<StreamQuality>) {
        allowedQualities = allowed
        // Makes the ListView rebind its visible rows, so their enabled state and tag follow the
        // new set.
        notifyDataSetChanged()
    }

    override fun isEnabled(position: Int): Boolean {
        return allowedQualities.contains(getItem(position))
    }

    /**
     * Returning false makes the ListView ask isEnabled for each position, so rows that are not
     * allowed cannot be clicked.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val streamQuality = items[position]

        // Both branches cast to StreamQualityChoiceView, so list_item_stream_quality must have
        // that class as its root.
        val view = convertView
            ?.let {
                val viewHolder = convertView.tag as StreamQualityViewHolder
                viewHolder.bind(streamQuality, dialogType, enabled = isEnabled(position))
                convertView as StreamQualityChoiceView
            }
            ?: LayoutInflater.from(context).inflate(R.layout.list_item_stream_quality, parent, false)
                .let { it as StreamQualityChoiceView }
                .apply {
                    // The holder is stored in the tag so that a later call with this recycled view
                    // only rebinds it.
                    val viewHolder = StreamQualityViewHolder(this)
                    viewHolder.bind(streamQuality, dialogType, enabled = isEnabled(position))
                    tag = viewHolder
                }
        return view
    }

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids come from the enum ordinal, so a quality keeps the same id at any position.
     */
    override fun getItemId(position: Int): Long = items[position].ordinal.toLong()

    override fun getCount(): Int = items.size

    data class StreamQualityViewHolder(val itemView: StreamQualityChoiceView) {
        fun bind(streamQuality: StreamQuality, dialogType: QualitySettingsType, enabled: Boolean) {
            when (dialogType) {
                QualitySettingsType.STREAM_QUALITY -> {
                    itemView.setLabel(streamQuality.getStreamingLabelStringId())
                    itemView.setDescription(streamQuality.getStreamingDetailsStringId())
                }
                QualitySettingsType.DOWNLOAD_QUALITY -> {
                    itemView.setLabel(streamQuality.getDownloadLabelStringId())
                    itemView.setDescription(streamQuality.getDownloadDetailsStringId())
                }
            }
            itemView.isEnabled = enabled
            // Disabled rows show the tag with a label that depends on the quality, and enabled
            // rows hide it.
            itemView.findViewById<TextView>(R.id.tag_subscribers_only).visibility = if (enabled) View.GONE else View.VISIBLE
            if (!enabled) {
                itemView.findViewById<TextView>(R.id.tag_subscribers_only).setText(getQualityNotAvailableLabel(streamQuality))
            }
        }

        @StringRes
        private fun getQualityNotAvailableLabel(streamQuality: StreamQuality): Int {
            return when (streamQuality) {
                // Lossless gets the premium plus label, and every other quality gets the premium
                // label.
                StreamQuality.Lossless -> R.string.audio_quality_dialog_premium_plus_label
                else -> R.string.audio_quality_dialog_premium_label
            }
        }
    }
}
