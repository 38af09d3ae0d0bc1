/*
 * Shows a recording's pieces as a list with sticky work-part headers, one row per piece with its
 * title, a download icon and a play button. setData stores the play-individual-tracks flag before
 * the recording, and the recording setter then refreshes every row. The pieces are read again from
 * recording.piecesByWorkOrder on each access, so they are an empty list until a recording is set.
 * Each row finds its track by piece id. It then uses the isConnected callback to decide whether
 * the icon shows and whether playback is enabled. Setting artistId or mediaControllerCompat also
 * rebinds all rows; setting cameFromCollection does not.
 */
package com.fenrenex.app.page.recording

import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.fenrenex.app.R
import com.fenrenex.app.collection.ItemNotDownloadedListener
import com.fenrenex.app.data.model.Piece
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.model.Workpart
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.subscriptions.PaidFeatureAlert
import com.fenrenex.app.ui.view.play_button.PlayButton

import kotlinx.android.synthetic.main.list_item_piece.view.*

class PiecesAdapter(private val isConnected: () -> Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<PiecesAdapter.HeaderHolder> {

    // The setter calls notifyDataSetChanged, so each row is bound again against the new recording.
    private var recording: Recording? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val pieces: List<Piece>
        get() = recording?.piecesByWorkOrder ?: listOf()

        private var isPlayIndividualTracksOn: Boolean? = null

        // The flag is assigned first so that the rebind started by the recording setter already
        // sees the new value.
        fun setData(recording: Recording, playIndividualTracksOn: Boolean) {
            this.isPlayIndividualTracksOn = playIndividualTracksOn
            this.recording = recording
        }

    var artistId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var cameFromCollection: Boolean = false
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var itemNotDownloadedListener: ItemNotDownloadedListener? = null

    fun setItemNotDownloadedListener(itemNotDownloadedListener: ItemNotDownloadedListener) {
        this.itemNotDownloadedListener = itemNotDownloadedListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PieceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_piece, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PieceViewHolder).bind(pieces[position], position)
    }

    override fun getItemCount() = pieces.size

    // Rows in the same work part get the same id, the hash of the work part id, so they share one
    // header. A work part without a title gives -1, and a null workpart throws.
    override fun getHeaderId(position: Int): Long {
        return if (pieces[position].workpart!!.title != null) {
            pieces[position].workpart!!.id.hashCode().toLong()
        } else
            -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): PiecesAdapter.HeaderHolder {
        return HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.work_part, parent, false))
    }

    override fun onBindHeaderViewHolder(headerHolder: PiecesAdapter.HeaderHolder, position: Int) {
        headerHolder.bind(pieces[position].workpart!!)
    }

    // When online, the icon shows for every state except UNKNOWN; when offline, it shows only for
    // FINISHED. For example, a RUNNING track shows its icon online but not offline.
    fun shouldDisplayDownloadStatus(track: Track):Boolean {
        return (isConnected () && track.downloadState != DownloadState.UNKNOWN) ||
                (!isConnected() && track.downloadState == DownloadState.FINISHED)
    }

    // When offline, only fully downloaded tracks can be played.
    fun isTrackEnabledForPlaying(track: Track):Boolean {
        return isConnected() || track.downloadState == DownloadState.FINISHED
    }

    inner class PieceViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val playButton: PlayButton = itemView.findViewById(R.id.play_button)
        private val pieceTitleView: TextView = itemView.findViewById(R.id.piece_title)

        fun bind(piece: Piece, position: Int) {
            pieceTitleView.text = piece.combinedTitle

            // The recording's track that belongs to this piece
            val track = recording!!.tracks!!.firstOrNull { piece.id == it.piece.id }!!

            // This picks the icon only; the visibility check below then overrides the GONE set by
            // the else branch.
            when (track.downloadState) {
                DownloadState.PENDING -> itemView.downloadStatus.setImageResource(R.drawable.ic_download_pending)
                DownloadState.RUNNING -> {
                    itemView.downloadStatus.setImageResource(R.drawable.animated_ic_download_progress)
                    val icon = itemView.downloadStatus.drawable
                    // The progress icon animates only if the drawable implements Animatable.
                    if (icon is Animatable) icon.start()
                }
                DownloadState.FINISHED -> itemView.downloadStatus.setImageResource(R.drawable.ic_download_finished)
                else -> itemView.downloadStatus.visibility = View.GONE
            }
            if(shouldDisplayDownloadStatus(track)){ itemView.downloadStatus.visibility = View.VISIBLE}
            else{ itemView.downloadStatus.visibility = View.GONE}

            // A null flag, meaning setData was never called, counts as off.
            if(isPlayIndividualTracksOn == true) {
                enableForPlayingIfReady(track, position)
            }else{
                itemView.play_button.setOnClickListener{
                    // The cast throws if the row's context is not an AppCompatActivity.
                    PaidFeatureAlert.FromTrackSelection()
                        .show(itemView.context as AppCompatActivity, false, true)
                }
            }

        }

        private fun enableForPlayingIfReady(track: Track, position: Int) {
            if(isTrackEnabledForPlaying(track)){
                itemView.root.alpha = 1.0f
                // Playback content is attached only once artistId is set.
                artistId?.let {
                    // The position indexes tracksByWorkOrder, and indexOf maps that track to its
                    // index in recording.tracks. For example, if the third row in work order is
                    // tracks[5], playback gets 5; if the track is not found, it gets -1.
                    val indexBackup = recording!!.tracks!!.indexOf(recording!!.tracksByWorkOrder!![position])
                    playButton.attachPlaybackContent(
                        PlaybackData.fromRecordingTrack(
                            recording!!,
                            it,
                            indexBackup,
                            cameFromCollection
                        )
                    )
                }
                // A null controller leaves the button's current controller in place.
                if (mediaControllerCompat != null) {
                    playButton.mediaControllerCompat = mediaControllerCompat
                }
            }
            else{
                // The row is dimmed, and a tap only shows the not-downloaded message if a listener
                // was set.
                itemView.root.alpha = 0.3f
                itemView.play_button.setOnClickListener{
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
