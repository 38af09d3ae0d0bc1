/*
 * Lists a recording's pieces in work order in a RecyclerView, with sticky headers that group rows
 * by work part. Data arrives through setRecording, and pieces is re-read from the current
 * recording on every access, so with no recording the list is empty. Each row finds its track by
 * piece id and shows a download-status icon when the track is selectable. If the recording is
 * downloadable, the row binds the play button; otherwise a tap opens a subscribe prompt.
 * setRecording, setSourceId and setMediaController rebind every row, but setWorkOrderEnabled does
 * not, so it takes effect only at the next rebind.
 */
package app.inject.album

import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.favorites2.RetryListener
import app.ui.subscribe.SubscribePromptDialog
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.Piece
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.Workpart
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.ui.playbutton.BasePlayButton
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ui.binding.ImageTextBinding

/**
 * Called afresh on every isPlayable and isSelectable check, where a true result counts as
 * connected.
 */
private typealias NotConnectedListener = () -> Boolean

internal class PieceListAdapter(
        private val isConnected: NotConnectedListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private var mediaController: MediaControllerCompat? = null
    private var recording: Recording? = null
    private val pieces: List<Piece>
        get() = recording?.piecesByWorkOrder ?: emptyList()

    private var sourceId: String? = null

    /**
     * notifyDataSetChanged rebinds every visible row and header against the new recording.
     */
    private fun applyRecording(recording: Recording?) {
        this.recording = recording
        this.notifyDataSetChanged()
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHeader(holder as PieceHeaderHolder, position)
    }

    fun bindHeader(headerHolder: PieceHeaderHolder, position: Int) {
        // The work part is asserted non-null, so a piece without one throws here.
        headerHolder.bind(pieces[position].workpart!!)
    }

    /**
     * Rows whose work parts have equal ids get the same header id and share one header. A piece
     * whose work part title is null returns -1 instead, so such pieces all share the -1 id.
     */
    override fun getHeaderId(position: Int): Long {
        return if (pieces[position].workpart!!.title!=null) {
            pieces[position].workpart!!.id.hashCode().toLong()
        } else {
            -1
        }
    }

    override fun getItemCount() = pieces.size


    fun getSourceId(): String? {
        return sourceId
    }

    private var workOrderEnabled: Boolean = false

    fun isWorkOrderEnabled() = workOrderEnabled

    fun getMediaController() = mediaController

    fun getRecording() = recording

    /**
     * Playable online with any status, and offline only once fully downloaded; for example,
     * offline with status Running gives false, and the row is dimmed.
     */
    fun isPlayable(track: Track): Boolean {
        return isConnected() || track.downloadStatus == DownloadStatus.Succeeded
    }

    private var notDownloadedListener: RetryListener? = null

    fun setSourceId(sourceId: String?) {
        this.sourceId = sourceId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val piece = pieces[position]
        (holder as PieceViewHolder).bind(piece, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_piece, parent, false)

        return PieceViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): PieceHeaderHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_workpart_without_count, parent, false)

        return PieceHeaderHolder(view)
    }

    fun setWorkOrderEnabled(workOrderEnabled: Boolean) {
        this.workOrderEnabled = workOrderEnabled
    }

    /**
     * The flag is stored before applyRecording triggers the rebind, so every row binds with the
     * new value.
     */
    fun setRecording(recording: Recording, isDownloadable: Boolean) {
        this.isRecordingDownloadable = isDownloadable
        applyRecording(recording)
    }

    fun setNotDownloadedListener(itemNotDownloadedListener: RetryListener) {
        this.notDownloadedListener = itemNotDownloadedListener
    }

    fun setMediaController(controller: MediaControllerCompat?) {
        this.mediaController = controller
        notifyDataSetChanged()
    }

    /**
     * Stays null until setRecording; bind compares it with == true, so null takes the
     * subscribe-prompt path.
     */
    private var isRecordingDownloadable: Boolean? = null


    /**
     * Online, any status except Unknown is selectable; offline, only Succeeded. For example,
     * online with Pending gives true, so the cloud icon is shown.
     */
    fun isSelectable(track: Track): Boolean {

        return isConnected() && track.downloadStatus != DownloadStatus.Unknown ||
                !isConnected() && track.downloadStatus == DownloadStatus.Succeeded
    }


    internal inner class PieceViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        private val binding = ImageTextBinding.bind(itemView.findViewById(R.id.root))

        private val playButton: BasePlayButton = itemView.findViewById(R.id.play_button)
        private val titleView: TextView = itemView.findViewById(R.id.piece_title)

        /**
         * The cast requires the row's context to be an AppCompatActivity.
         */
        private fun showDownloadDialog(holder: PieceViewHolder, view: View) {
            SubscribePromptDialog.TrackSelection().showDialog(holder.itemView.context as AppCompatActivity, true)
        }

        /**
         * Content goes to the play button only when a source id is set. The media controller is
         * attached only when one is present.
         */
        private fun bindPlayback(track: Track, position: Int) {
            if (isPlayable(track)) {
                binding.contentLayout.alpha = 1f
                getSourceId()?.let {
                    val tracks = getRecording()!!.tracks
                    // position indexes tracksByWorkOrder, but the playback data needs the position
                    // of that same track within tracks.
                    val trackIndex = tracks!!.indexOf(getRecording()!!.tracksByWorkOrder[position])
                    playButton.bindContent(PlaybackData.createRecordingTrack(getRecording()!!, it, trackIndex, isWorkOrderEnabled()))
                }
                if (getMediaController() != null) {
                    playButton.mediaControllerCompat = getMediaController()
                }
            } else {
                // An unplayable row is dimmed to 0.3 alpha, and its play button forwards clicks to
                // the retry listener.
                binding.contentLayout.setAlpha(0.3f)
                playButton.setOnClickListener { view -> notifyNotDownloaded(this@PieceListAdapter, view) }
            }
        }

        /**
         * The retry listener is optional; with none set, the click does nothing.
         */
        private fun notifyNotDownloaded(adapter: PieceListAdapter, view: View) {
            if (adapter.notDownloadedListener != null) {
                adapter.notDownloadedListener!!.retry()
            }
        }

        /**
         * Pending, Running and Succeeded each get an icon, and any other status hides the icon.
         * This method never sets the icon to VISIBLE, so bind does that before calling it.
         */
        private fun updateDownloadIcon(track: Track?) {
            val status = track!!.downloadStatus

            if (status == DownloadStatus.Pending) {
                binding.imageView.setImageResource(R.drawable.ic_cloud_queue_white_24dp)
            } else if (status == DownloadStatus.Running) {
                binding.imageView.setImageResource(R.drawable.ic_cloud_download_white_24dp)

                val imageViewDrawable = binding.imageView.drawable
                // Starts the Running icon's animation when its drawable supports it.
                if (imageViewDrawable is Animatable) {
                    imageViewDrawable.start()
                }
            } else if (status == DownloadStatus.Succeeded ) {
                binding.imageView.setImageResource(R.drawable.ic_cloud_done_white_24dp)
            } else {
                binding.imageView.visibility = View.GONE
            }
        }

        /**
         * Requires a recording with tracks; a piece with no track whose piece id matches throws
         * IllegalStateException.
         */
        fun bind(piece: Piece, position: Int) {
            titleView.text = piece.combinedTitle

            val track = getRecording()!!.tracks!!.firstOrNull { it.piece.id == piece.id}
                ?: throw IllegalStateException("track is null")

            if (isSelectable(track)) {
                binding.imageView.visibility = View.VISIBLE

                updateDownloadIcon(track)
            } else {
                binding.imageView.visibility = View.GONE
            }

            // Only an explicit true reaches bindPlayback; false or null routes taps to the
            // subscribe prompt.
            if (isRecordingDownloadable == true) {
                bindPlayback(track, position)
            } else {
                playButton.setOnClickListener { view -> showDownloadDialog(this, view) }
            }
        }


    }

    /**
     * Holds a single title view, and bind copies the work part's title into it.
     */
    class PieceHeaderHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.workpart_title)

        fun bind(workPart: Workpart) {
            titleView.text = workPart.title
        }
    }
}
