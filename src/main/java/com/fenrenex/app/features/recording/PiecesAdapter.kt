/*
 * Shows a recording's pieces as list rows grouped under sticky work-part headers, each row with a
 * title, a download-status icon and a play button. Rows follow the recording's pieces in work
 * order. setData stores the individual-track flag before assigning the recording, whose setter
 * triggers a full redraw, so every bind sees both values. Header ids come from each piece's work
 * part, so consecutive pieces that share a titled work part sit under one header. Connectivity is
 * read through the injected isConnected function on each bind, and it decides which rows are
 * dimmed and which icons show.
 */
package com.fenrenex.app.features.recording

import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Piece
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.Workpart
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.common.presentation.views.play_button.PlayTrackButton
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.collection.ItemNotDownloadedListener
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert

class PiecesAdapter(private val isConnected: () -> Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter<PiecesAdapter.HeaderHolder> {

    /**
     * The private setter redraws the whole list on each assignment, and only setData assigns it.
     */
    var recording: Recording? = null
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Recomputed from the current recording on each access; with no recording it is empty, so the
     * item count is zero.
     */
    private val pieces: List<Piece>
        get() = recording?.piecesByWorkOrder ?: emptyList()

    /**
     * Assigning the controller or the artist id rebinds every row, so play buttons pick up the new
     * value.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var artistId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Passed into each row's PlaybackData, but changing it does not rebind rows, so it only
     * reaches rows bound afterwards.
     */
    var cameFromCollection = false

    private var itemNotDownloadedListener: ItemNotDownloadedListener? = null

    /**
     * Stays null until setData runs; bind treats null like false and shows the paid-feature alert
     * on tap.
     */
    private var isPlayIndividualTracksOn: Boolean? = null

    /**
     * The flag must be stored first, because assigning recording calls notifyDataSetChanged and
     * rows may bind against the flag right away.
     */
    fun setData(recording: Recording, playIndividualTracksOn: Boolean) {
        this.isPlayIndividualTracksOn = playIndividualTracksOn
        this.recording = recording
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PieceViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.list_item_piece,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PieceViewHolder).bind(pieces[position], position)
    }

    override fun getItemCount(): Int {
        return pieces.size
    }

    /**
     * Every piece must have a work part, or the !! throws; an untitled work part yields NO_ID, so
     * that piece gets no header.
     */
    override fun getHeaderId(position: Int): Long =
        pieces[position].workpart!!.let {
            if (it.title != null)
                it.id.hashCode().toLong()
            else RecyclerView.NO_ID
        }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder =
        HeaderHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.work_part, parent, false)
        )

    override fun onBindHeaderViewHolder(headerHolder: HeaderHolder, position: Int) {
        val workpart = pieces[position].workpart!!
        headerHolder.bind(workpart)
    }

    fun setItemNotDownloadedListener(itemNotDownloadedListener: ItemNotDownloadedListener) {
        this.itemNotDownloadedListener = itemNotDownloadedListener
    }

    /**
     * Online, the icon shows for any status except Unknown; offline, only for Succeeded, so a
     * Pending track shows its icon online and hides it offline.
     */
    fun shouldDisplayDownloadStatus(track: Track): Boolean =
        (isConnected() && track.downloadStatus != DownloadStatus.Unknown) ||
            (!isConnected() && track.downloadStatus == DownloadStatus.Succeeded)

    /**
     * Offline, only fully downloaded tracks are playable.
     */
    fun isTrackEnabledForPlaying(track: Track): Boolean =
        isConnected() || (track.downloadStatus == DownloadStatus.Succeeded)

    inner class PieceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playButton: PlayButton = itemView.findViewById(R.id.play_button)
        private val pieceTitleView: TextView = itemView.findViewById(R.id.piece_title)

        fun bind(piece: Piece, position: Int) {
            pieceTitleView.text = piece.combinedTitle
            // Finds the track belonging to this piece by piece id, and throws if the recording has
            // none.
            val track = recording!!.tracks!!.find { piece.id == it.piece.id } ?: throw IllegalStateException("track is null")

            if (shouldDisplayDownloadStatus(track)) {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.VISIBLE
                renderDownloadStatus(track)
            } else {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }

            // handle the play button if the feature is true
            if (isPlayIndividualTracksOn == true) {
                enableForPlayingIfReady(track, position)
            } else {
                itemView.findViewById<PlayTrackButton>(R.id.play_button).setOnClickListener {
                    PaidFeatureAlert.FromTrackSelection().show(itemView.context as AppCompatActivity, false, true)
                }
            }

        }

        private fun renderDownloadStatus(track: Track) {
            when (track.downloadStatus) {
                DownloadStatus.Pending -> {
                    itemView.findViewById<ImageView>(R.id.downloadStatus)
                        .setImageResource(com.fenrenex.app.R.drawable.ic_download_pending)
                }
                DownloadStatus.Running -> {
                    itemView.findViewById<ImageView>(R.id.downloadStatus)
                        .setImageResource(com.fenrenex.app.R.drawable.animated_ic_download_progress)
                    // The drawable is read back after it is set, so that the animated progress
                    // icon can be started.
                    val downloadProgress = itemView.findViewById<ImageView>(R.id.downloadStatus).drawable
                    if (downloadProgress is Animatable) {
                        downloadProgress.start()
                    }
                }
                DownloadStatus.Succeeded -> {
                    itemView.findViewById<ImageView>(R.id.downloadStatus)
                        .setImageResource(com.fenrenex.app.R.drawable.ic_download_finished)
                }
                else -> itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }
        }

        private fun enableForPlayingIfReady(track: Track, position: Int) {
            if (isTrackEnabledForPlaying(track)) {
                itemView.findViewById<ConstraintLayout>(R.id.root).alpha = 1F
                // Playback content is attached only once an artist id is set, and otherwise the
                // button keeps whatever it held before.
                artistId?.let { artistId ->
                    val index = recording!!.tracks!!.indexOf(recording!!.tracksByWorkOrder[position])
                    val playableTrack = PlaybackData.fromRecordingTrack(
                        recording!!, artistId, index, cameFromCollection
                    )
                    playButton.attachPlaybackContent(playableTrack)
                }

                mediaControllerCompat?.let {
                    playButton.mediaControllerCompat = it
                }
            } else {
                // Unplayable rows are dimmed and the tap shows the not-downloaded message; if no
                // listener is set, the tap does nothing.
                itemView.findViewById<ConstraintLayout>(R.id.root).alpha = 0.3F
                itemView.findViewById<PlayTrackButton>(R.id.play_button).setOnClickListener {
                    itemNotDownloadedListener?.showItemNotDownloadedMessage()
                }
            }
        }

    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val workpartView: TextView = itemView.findViewById(R.id.work_part)

        fun bind(workPart: Workpart) {
            workpartView.text = workPart.title
        }
    }

}
