/*
 * Renders one recording row and opens the recording screen when the row is tapped. The layout is
 * inflated into this LinearLayout once, in init. bind then fills it from a RecordingsAdapterData:
 * it derives an InterpretationInfo from the recording and hands it to render helpers, each of
 * which drives one child view. The view keeps no fields of its own, so what it shows comes only
 * from the arguments of the latest bind call, and an adapter can rebind the same view for another
 * row.
 */
package com.fenrenex.app.features.browse.category.presentation.page.recordings

import android.content.Context
import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.InterpretationInfo
import com.fenrenex.app.common.presentation.views.play_button.PlayAllButton
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.recording.RecordingActivity

class RecordingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.itemlist_recording_element, this)
    }

    fun bind(
        data: RecordingsAdapterData,
        mediaController: MediaControllerCompat?,
        artistId: String,
        previousContext: String
    ) {
        // The info is derived once per bind and shared by the text helpers below, so all labels
        // describe the same recording.
        val interpretationInfo =
            InterpretationInfo.fromUiRecordingResult(data.recording)

        findViewById<TextView>(R.id.composer).text = interpretationInfo.composerName

        findViewById<TextView>(R.id.title).text = interpretationInfo.workTitleAndPopularTitle

        // Each helper sets visibility in both branches because a reused view may still show labels
        // from an earlier recording. Skipping either branch would leave stale content on screen.
        renderPlayButton(data, artistId, previousContext, mediaController)
        renderRecordingType(interpretationInfo)
        renderExclusive(interpretationInfo)
        renderPopular(interpretationInfo)
        renderConducting(interpretationInfo)
        renderSoloist(interpretationInfo)
        renderLocationDate(interpretationInfo)
        renderDownloadState(data)

        // The listener is replaced on every bind, so a tap opens the recording with the id, artist
        // and previous context from the latest bind.
        findViewById<LinearLayout>(R.id.root).setOnClickListener {
            RecordingActivity.start(context, artistId, data.recording.id, previousContext)
        }
    }

    private fun renderPlayButton(
        data: RecordingsAdapterData,
        artistId: String,
        previousContext: String,
        mediaController: MediaControllerCompat?
    ) {
        // When individual track playback is off, the button is only hidden and keeps whatever
        // playback data and controller it was given before.
        if (data.isPlayIndividualTracksOn) {
            findViewById<PlayAllButton>(R.id.play_button).visibility = VISIBLE
            // Playback data is built from the same recording, artist id and previous context as
            // the click target. The controller passed on may be null.
            findViewById<PlayAllButton>(R.id.play_button).attachPlaybackContent(
                PlaybackData.fromUiRecording(data.recording, artistId, previousContext)
            )
            findViewById<PlayAllButton>(R.id.play_button).mediaControllerCompat = mediaController
        } else {
            findViewById<PlayAllButton>(R.id.play_button).visibility = GONE
        }
    }

    private fun renderLocationDate(interpretationInfo: InterpretationInfo) {
        // A null locationAndDate hides the line, and any other value is shown as it is.
        if (interpretationInfo.locationAndDate == null) {
            findViewById<TextView>(R.id.location_date).visibility = GONE
        } else {
            findViewById<TextView>(R.id.location_date).visibility = VISIBLE
            findViewById<TextView>(R.id.location_date).text =
                interpretationInfo.locationAndDate
        }
    }

    private fun renderSoloist(interpretationInfo: InterpretationInfo) {
        if (interpretationInfo.soloists == null) {
            findViewById<TextView>(R.id.soloists).visibility = GONE
        } else {
            findViewById<TextView>(R.id.soloists).visibility = VISIBLE
            findViewById<TextView>(R.id.soloists).text = interpretationInfo.soloists
        }
    }

    private fun renderConducting(interpretationInfo: InterpretationInfo) {
        // The property is read under its own name, coducting; null hides the conducting line.
        if (interpretationInfo.coducting == null) {
            findViewById<TextView>(R.id.conducting).visibility = GONE
        } else {
            findViewById<TextView>(R.id.conducting).visibility = VISIBLE
            findViewById<TextView>(R.id.conducting).text = interpretationInfo.coducting
        }
    }

    private fun renderPopular(interpretationInfo: InterpretationInfo) {
        if (interpretationInfo.isPopular()) {
            findViewById<TextView>(R.id.popular).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.popular).visibility = GONE
        }
    }

    private fun renderExclusive(interpretationInfo: InterpretationInfo) {
        if (interpretationInfo.exclusive) {
            findViewById<TextView>(R.id.exclusive).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.exclusive).visibility = GONE
        }
    }

    private fun renderRecordingType(interpretationInfo: InterpretationInfo) {
        // Only a non-null type name shows the label. Otherwise the old text stays in the view but
        // is hidden.
        if (interpretationInfo.recordingTypeName != null) {
            findViewById<TextView>(R.id.recording_type).text =
                interpretationInfo.recordingTypeName
            findViewById<TextView>(R.id.recording_type).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.recording_type).visibility = GONE
        }
    }

    private fun renderDownloadState(data: RecordingsAdapterData) {

        // Pending and Succeeded show static icons and Running shows an animated one. Every other
        // status hides the icon.
        when (data.downloadState) {

            DownloadStatus.Pending -> {
                findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_pending)
                findViewById<ImageView>(R.id.downloadStatus).visibility = VISIBLE

            }
            DownloadStatus.Running -> {
                // The animation starts only if the drawable implements Animatable. Because of the
                // as? cast, any other drawable is shown without animation.
                findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.animated_ic_download_progress)
                (findViewById<ImageView>(R.id.downloadStatus).drawable as? Animatable)?.start()
                findViewById<ImageView>(R.id.downloadStatus).visibility = VISIBLE
            }
            DownloadStatus.Succeeded -> {
                findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_finished)
                findViewById<ImageView>(R.id.downloadStatus).visibility = VISIBLE
            }
            else -> {
                findViewById<ImageView>(R.id.downloadStatus).visibility = GONE
            }
        }
    }
}
