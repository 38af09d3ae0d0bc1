/*
 * A list row view that inflates its own layout when built and, on bind, shows a recording's
 * interpretation details, a play button and a download status icon. bind turns the row's recording
 * into an InterpretationInfo once and passes it to the render helpers. The same info is reused
 * when the row is tapped to open the recording screen. Each helper sets both the shown and the
 * hidden state every time. This matters because the adapter reuses row views: a row first bound to
 * a recording with soloists, then rebound to one without, must hide that line again. The helpers
 * look up their views by id on each call.
 */
package com.fenrenex.app.page

import android.content.Context
import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenrenex.app.R
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.model.InterpretationInfo
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.ui.view.play_button.PlayAllButton

class RecordingItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated children directly under this
        // LinearLayout, which is what lets the findViewById calls in bind and the helpers find
        // them.
        View.inflate(context, R.layout.itemlist_recording_element, this)
    }

    fun bind(
            data: RecordingsAdapterData,
            mediaController: MediaControllerCompat?,
            artistId: String,
            previousContext: String
    ) {

        // Converted once so that the same info drives every text row and is handed to
        // RecordingActivity.start when the row is clicked.
        val info = InterpretationInfo.fromUiRecordingResult(data.recording)

        val composer = findViewById<TextView>(R.id.composer)
        composer.text = info.composerName

        val title = findViewById<TextView>(R.id.title)
        title.text = info.workTitleAndPopularTitle

        renderPlayButton(data, artistId, previousContext, mediaController)

        renderRecordingType(info)

        renderExclusive(info)

        renderPopular(info)

        renderConducting(info)

        renderSoloist(info)

        renderLocationDate(info)

        renderDownloadState(data)

        // The listener is replaced on every bind, so a reused row opens the recording it now shows
        // and not one it showed earlier.
        findViewById<LinearLayout>(R.id.root).setOnClickListener {
            RecordingActivity.start(
                    context,
                    artistId,
                    data.recording.id,
                    info
            )
        }
    }

    private fun renderPlayButton(data: RecordingsAdapterData, artistId: String, previousContext: String, mediaController: MediaControllerCompat?) {
        // When the flag is off, the button is only hidden; no playback data or controller is
        // attached to it in that case.
        if (data.isPlayIndividualTracksOn) {
            findViewById<PlayAllButton>(R.id.play_button).apply {
                visibility = View.VISIBLE
            }

            findViewById<PlayAllButton>(R.id.play_button).apply {
                attachPlaybackContent(
                        PlaybackData.fromUiRecording(data.recording, artistId, previousContext)
                )
            }

            // The nullable controller is assigned as given on every bind. The adapter rebinds all
            // rows when its controller changes, so each visible button picks up the new one.
            findViewById<PlayAllButton>(R.id.play_button).mediaControllerCompat = mediaController

        } else {
            findViewById<PlayAllButton>(R.id.play_button).apply {
                visibility = View.GONE
            }
        }
    }

    private fun renderLocationDate(info: InterpretationInfo) {
        // Only null hides the line; an empty string still shows it, with empty text.
        if (info.locationAndDate == null) {
            findViewById<TextView>(R.id.location_date).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.location_date).apply {
                visibility = View.VISIBLE
                text = info.locationAndDate
            }

        }

    }

    private fun renderSoloist(info: InterpretationInfo) {
        if (info.soloists == null) {
            findViewById<TextView>(R.id.soloists).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.soloists).apply {
                visibility = View.VISIBLE
                text = info.soloists
            }
        }
    }

    private fun renderConducting(info: InterpretationInfo) {
        if (info.coducting == null) {
            findViewById<TextView>(R.id.conducting).apply {
                visibility = View.GONE

            }
        } else {
            findViewById<TextView>(R.id.conducting).apply {
                visibility = View.VISIBLE
                text = info.coducting
            }
        }

    }

    private fun renderPopular(info: InterpretationInfo) {
        findViewById<TextView>(R.id.popular).apply {
            // The label's text is not set here, only whether it takes up space in the row.
            visibility = if (info.isPopular) View.VISIBLE else View.GONE
        }

    }

    private fun renderExclusive(info: InterpretationInfo) {
        findViewById<TextView>(R.id.exclusive).apply {
            visibility = if (info.exclusive) View.VISIBLE else View.GONE

        }
    }

    private fun renderRecordingType(info: InterpretationInfo) {
        if (info.recordingTypeName != null) {
            findViewById<TextView>(R.id.recording_type).apply {
                text = info.recordingTypeName
                visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.recording_type).apply {
                visibility = View.GONE
            }
        }
    }

    private fun renderDownloadState(data: RecordingsAdapterData) {
        // FINISHED, RUNNING and PENDING each set their own icon and show it. Any other state hides
        // the icon, so a reused row does not keep the icon of the recording it showed before.
        when (data.downloadState) {
            DownloadState.FINISHED -> {
                findViewById<ImageView>(R.id.downloadStatus).apply {
                    setImageResource(R.drawable.ic_download_finished)
                    visibility = View.VISIBLE
                }
            }
            DownloadState.RUNNING -> {
                findViewById<ImageView>(R.id.downloadStatus).apply {
                    setImageResource(R.drawable.animated_ic_download_progress)
                    (drawable as? Animatable)?.start()
                    visibility = View.VISIBLE
                }
            }
            DownloadState.PENDING -> {
                findViewById<ImageView>(R.id.downloadStatus).apply {
                    setImageResource(R.drawable.ic_download_pending)
                    visibility = View.VISIBLE
                }
            }
            else -> {
                findViewById<ImageView>(R.id.downloadStatus).apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
