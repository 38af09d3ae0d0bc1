/*
 * Binds one track to the thumbnail card layout, filling its title, subtitle and caption with the
 * composer name, the work title and the part and piece title.
 */
package app.telrator.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailCardBinding
import com.fenrenex.models.domain.Track

class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = ThumbnailCardBinding.bind(itemView)

    fun bind(track: Track) {
        binding.titleText.text = track.composerName

        binding.subtitleText.text = track.workTitle
        binding.captionText.text = track.workpartAndPieceTitle
    }
}
