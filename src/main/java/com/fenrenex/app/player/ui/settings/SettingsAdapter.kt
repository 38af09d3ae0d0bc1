/*
 * Adapts the fixed list of qualities to the settings ListView and binds each row through a view
 * holder kept in the row's tag. Which rows can be picked follows allowedQualities. That list
 * starts as every item and is narrowed by updateAllowedQualities, which triggers a redraw. Each
 * bind resets the texts, the enabled state and the restriction tag.
 */
package com.fenrenex.app.player.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.fenrenex.app.R
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.ui.view.StreamQualityChoiceView

class SettingsAdapter(private val context: Context,
                      private val dialogType: QualitySettingsType,
                      private val items: List<StreamQuality>) :
    BaseAdapter() {

    /**
     * Starts equal to items, so every row is enabled until a narrower list arrives.
     */
    private var allowedQualities: List<StreamQuality> = items

    fun updateAllowedQualities(allowed: List<StreamQuality>) {
        this.allowedQualities = allowed
        // Makes the ListView call getView again, so rows repaint with the new enabled state.
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row gets a new holder. A recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.list_item_stream_quality, parent, false) as StreamQualityChoiceView
            val holder = StreamQualityViewHolder(view)
            holder.bind(items[position], dialogType, isEnabled(position))

            // Hook into the StreamQualityChoiceView to optimize view recycling.
            view.tag = holder

            return view
        } else {
            val holder = convertView.tag as StreamQualityViewHolder
            // Binding again sets every field, since a recycled row may still show another
            // position's texts and state.
            holder.bind(items[position], dialogType, isEnabled(position))

            return convertView as StreamQualityChoiceView
        }
    }

    override fun isEnabled(position: Int): Boolean {
        // Tests membership in allowedQualities. For example, with only Normal and High allowed,
        // position 2 (Lossless) returns false.
        return allowedQualities.contains(getItem(position))
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Each quality's enum ordinal serves as its row id.
        return items[position].ordinal.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun areAllItemsEnabled(): Boolean {
        // Declares that some rows may be disabled, so ListView checks isEnabled for each row.
        return false
    }

    data class StreamQualityViewHolder(val itemView: StreamQualityChoiceView) {

        fun bind(streamQuality: StreamQuality, dialogType: QualitySettingsType, enabled: Boolean) {
            // The dialog type decides whether the streaming or the download label and description
            // ids are used.
            when(dialogType) {
                QualitySettingsType.STREAM_QUALITY -> {
                    itemView.setLabel(streamQuality.streamingLabelStringId)
                    itemView.setDescription(streamQuality.streamingDetailsStringId)
                }

                QualitySettingsType.DOWNLOAD_QUALITY -> {
                    itemView.setLabel(streamQuality.downloadLabelStringId)
                    itemView.setDescription(streamQuality.downloadDetailsStringId)
                }
            }
            itemView.isEnabled = enabled
            // Disabled rows show the restriction tag, and enabled rows hide it.
            itemView.findViewById<TextView>(R.id.tag_subscribers_only).visibility = if (enabled) View.GONE else View.VISIBLE
            if (!enabled) {
                itemView.findViewById<TextView>(R.id.tag_subscribers_only).setText(getQualityNotAvailableLabel(streamQuality))
            }
        }

        private fun getQualityNotAvailableLabel(streamQuality: StreamQuality): Int {
            // Lossless maps to the premium plus label, and every other quality maps to the premium
            // label.
            return when(streamQuality) {
                StreamQuality.Lossless -> R.string.audio_quality_dialog_premium_plus_label
                else -> R.string.audio_quality_dialog_premium_label
            }

        }
    }
}
