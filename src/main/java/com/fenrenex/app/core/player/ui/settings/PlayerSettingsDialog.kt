/*
 * Shows a dialog where the user picks one of three qualities, worded for either streaming or
 * downloads. A caller uses one of the two companion functions, which put the current quality,
 * dialog type and callback onto a new instance before showing it. onViewCreated builds the list
 * with SettingsAdapter and checks the row that matches the current quality. It then narrows the
 * selectable rows once feature flags arrive. OK reports the checked quality through the callback
 * and closes, while Cancel only closes.
 */
package com.fenrenex.app.core.player.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenrenex.app.R
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class PlayerSettingsDialog : DialogFragment() {

    companion object {

        private val TAG = PlayerSettingsDialog::class.java.simpleName

        fun showStreamQualityDialog(
            fragmentManager: FragmentManager,
            currentQuality: StreamQuality,
            onSettingsUpdated: (StreamQuality) -> Unit
        ) {
            PlayerSettingsDialog.show(fragmentManager, currentQuality, QualitySettingsType.STREAM_QUALITY, onSettingsUpdated)
        }

        fun showDownloadQualityDialog(
            fragmentManager: FragmentManager,
            currentQuality: StreamQuality,
            onSettingsUpdated: (StreamQuality) -> Unit
        ) {
            PlayerSettingsDialog.show(fragmentManager, currentQuality, QualitySettingsType.DOWNLOAD_QUALITY, onSettingsUpdated)
        }

        private fun show(
            fragmentManager: FragmentManager,
            currentQuality: StreamQuality,
            dialogType: QualitySettingsType,
            onSettingsUpdated: (StreamQuality) -> Unit
        ) {
            // The values are set as plain properties, not fragment arguments, so they exist only
            // on this instance and must be in place before the fragment's view is created.
            val settingsDialog = PlayerSettingsDialog()
            settingsDialog.currentQuality = currentQuality
            settingsDialog.dialogType = dialogType
            settingsDialog.onSettingsUpdated = onSettingsUpdated
            settingsDialog.show(fragmentManager, TAG)
        }
    }

    @Inject lateinit var schedulers: BaseSchedulerProvider
    @Inject lateinit var featureFlagsRepository: FeatureFlagsRepository

    /**
     * Holds the feature flag subscription so that onDestroyView can drop it before its result
     * reaches a destroyed view.
     */
    private val disposeWhenViewDestroyed = CompositeDisposable()

    private lateinit var streamQualityItems: List<StreamQuality>
    /**
     * show() is the only place these are set, so an instance the system recreates has none of
     * them.
     */
    private lateinit var currentQuality: StreamQuality
    private lateinit var dialogType: QualitySettingsType
    private lateinit var onSettingsUpdated: (StreamQuality) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated reads featureFlagsRepository and schedulers.
        createViewComponent(this).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The no-title feature must be requested before the dialog's content is set, and the
            // layout shows its own title TextView instead.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.player_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog (after a rotation) has lost its caller's callback, so it closes.
        if (!::onSettingsUpdated.isInitialized) return dismiss()

        when (dialogType) {
            QualitySettingsType.STREAM_QUALITY -> {
                requireView().findViewById<TextView>(R.id.title).setText(getString(R.string.stream_quality))
            }
            QualitySettingsType.DOWNLOAD_QUALITY -> {
                requireView().findViewById<TextView>(R.id.title).setText(getString(R.string.download_quality))
            }
        }

        // Row order fixes the positions that setItemChecked and the OK handler use: Normal is 0,
        // High is 1 and Lossless is 2.
        streamQualityItems = arrayListOf(StreamQuality.Normal, StreamQuality.High, StreamQuality.Lossless)

        val adapter = SettingsAdapter(view.context, dialogType, streamQualityItems)
        requireView().findViewById<ListView>(R.id.streamQualityList).adapter = adapter
        // Preselects the row whose label matches the current quality, so High gives position 1.
        requireView().findViewById<ListView>(R.id.streamQualityList)
            .setItemChecked(findDefaultStreamQuality(currentQuality, streamQualityItems), true)

        requireView().findViewById<Button>(R.id.buttonOk).setOnClickListener {
            // The checked position indexes streamQualityItems directly because the adapter holds
            // this same list in the same order.
            val selectedItemPosition = requireView().findViewById<ListView>(R.id.streamQualityList).checkedItemPosition
            onSettingsUpdated(streamQualityItems[selectedItemPosition])
            dismiss()
        }

        requireView().findViewById<Button>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }

        // Only qualities enabled by the feature flags stay selectable
        featureFlagsRepository.get()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { featureFlags ->
                    val allowedAudioQualities = streamQualityItems.filter { featureFlags.audioQuality.contains(it.raw) }
                    // The result is delivered on the UI scheduler so the adapter can refresh its
                    // rows. If fetching fails, only a log is written, and every row stays enabled
                    // because the adapter starts that way.
                    adapter.updateAllowedQualities(allowedAudioQualities)
                },
                { Timber.e(it, "could not retrieve feature flags") }
            )
            .let { disposeWhenViewDestroyed.add(it) }
    }

    override fun onDestroyView() {
        // Clearing disposes the pending flag request but keeps the container usable if the view is
        // created again.
        disposeWhenViewDestroyed.clear()
        super.onDestroyView()
    }

    /**
     * Matches by localized streaming label, ignoring case, rather than by identity, and it does so
     * for both dialog types. indexOf gives -1 when no label matches.
     */
    private fun findDefaultStreamQuality(selectedPlaybackMode: StreamQuality, streamQualityItems: List<StreamQuality>): Int {
        val currentStreamQualityLabel = requireContext().getString(selectedPlaybackMode.getStreamingLabelStringId())
        val default = streamQualityItems.firstOrNull { currentStreamQualityLabel.equals(requireContext().getString(it.getStreamingLabelStringId()), ignoreCase = true) }
        return streamQualityItems.indexOf(default)
    }
}
