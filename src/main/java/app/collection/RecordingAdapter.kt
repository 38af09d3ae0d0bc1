/*
 * Lists recordings from the base SortedList in one row layout, each with the composer image, three
 * text fields and a download status icon. A tap opens the recording through an OpenLocation action
 * when the device is online, or starts RecordingActivity directly when it is not. Items reach the
 * list only through updateRecordings, so every row holds a RecordingWithDownloadStatus.
 */
package app.collection

import com.fenrenex.app.R
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.destinations.Destination
import events.EventDispatcher
import app.navigation.action.Action
import app.ui.binding.ItemListRecordingBinding
import com.bumptech.glide.Glide
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.models.WebLocation
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.RecordingWithDownloadStatus

internal class RecordingAdapter(
    private val context: Context,
    private val eventDispatcher: EventDispatcher,
    private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase
) : BaseCollectionAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordingViewHolder).bind(delegate[position] as RecordingWithDownloadStatus)
    }

    /**
     * There are no extra rows here, so adapter positions equal SortedList indices.
     */
    override fun getItemCount(): Int = delegate.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecordingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_recording, parent, false))
    }

    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemListRecordingBinding.bind(itemView)

        private fun openRecording(adapter: RecordingAdapter, recording: Recording, view: View) {
            // Online, the recording is addressed by its id as a web location and handed to the
            // event dispatcher; offline, the activity is started with the composer id and
            // recording id instead.
            if (isDeviceOnlineUseCase()) {
                val composerId = WebLocation.Recording(recording.id)
                eventDispatcher.dispatch(
                    Action.OpenLocation(
                        composerId,
                        Destination.CollectionRecordingsDestination
                    )
                )
            } else {
                RecordingActivity.start(
                    adapter.context,
                    recording.composerId,
                    recording.id,
                    "com/fenrenex/feature/shared/feature/collection"
                )
            }
        }

        fun bind(recordingWithDownloadStatus: RecordingWithDownloadStatus) {
            val recording = recordingWithDownloadStatus.recording
            val downloadStatus = recordingWithDownloadStatus.downloadStatus
            // The image is the composer's profile image at the display density, with a square
            // placeholder while Glide loads it.
            val imageUrl = ApiImage.Profile(recording.composerId)
                .getUrl(context.getDisplayDensity(), ApiImage.Style.COLLECTION_ITEM)
            Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_square_cover)
                .centerCrop()
                .into(binding.iconView)

            binding.labelText.text = recording.composerName
            binding.countText.text = recording.workTitleAndPopularTitle
            binding.valueText.text = recording.interpreters

            // The listener is set on each bind, so a recycled row opens the recording it now
            // shows.
            itemView.setOnClickListener { view -> openRecording(this@RecordingAdapter, recording, view) }

            // The status picks the trailing icon; a Running status shows a loading drawable that
            // is started when it is Animatable.
            if (downloadStatus == DownloadStatus.Pending) {
                binding.trailingIcon.setImageResource(R.drawable.ic_cloud_download_arrow_gray_24dp)
            } else if (downloadStatus == DownloadStatus.Running) {
                binding.trailingIcon.setImageResource(R.drawable.playlist_loading)
                val drawable = binding.trailingIcon.drawable
                if (drawable is Animatable) {
                    drawable.start()
                }
            } else if (downloadStatus == DownloadStatus.Succeeded) {
                binding.trailingIcon.setImageResource(R.drawable.ic_save_green_24dp)
            } else {
                binding.trailingIcon.visibility = View.GONE
            }
            // Visibility is decided here, after the icon is chosen, and is set on every bind,
            // which overrides the GONE set above and resets rows reused from another recording.
            if (shouldShowDownload(downloadStatus)) {
                binding.trailingIcon.visibility = View.VISIBLE
            } else {
                binding.trailingIcon.visibility = View.GONE
            }
        }
    }

    fun updateRecordings(recordings: List<RecordingWithDownloadStatus>) {
        setItems(recordings)
    }

    fun shouldShowDownload(downloadStatus: DownloadStatus): Boolean {
        // Online, the icon shows for every status except Unknown; offline, only for Succeeded. For
        // example, Pending shows online but is hidden offline.
        return DeviceUtil.isConnected(context) && downloadStatus != DownloadStatus.Unknown ||
            !DeviceUtil.isConnected(context) && downloadStatus == DownloadStatus.Succeeded
    }
}
