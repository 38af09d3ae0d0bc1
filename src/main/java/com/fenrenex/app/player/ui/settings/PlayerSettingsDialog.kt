/*
 * Shows a dialog without a title bar that lets the user pick Normal, High or Lossless quality for
 * streaming or for downloading, and passes the choice back through a callback. Callers use the
 * companion's show functions, which set the current quality, the dialog type and the callback on a
 * new instance before showing it. onViewCreated reads all three. Rows come from SettingsAdapter.
 * Once the feature flags load, rows whose raw value is missing from the flags' audioQuality are
 * disabled, and that subscription ends when the view is destroyed.
 */
package com.fenrenex.app.player.ui.settings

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
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class PlayerSettingsDialog : DialogFragment() {
    /**
     * Holds the feature flag subscription. onDestroyView clears it rather than disposing it, so it
     * can take new work if the view is built again.
     */
    private val disposeWhenViewDestroyed = CompositeDisposable()

    @Inject lateinit var featureFlagsRepository: FeatureFlagsRepository
    @Inject lateinit var schedulers: BaseSchedulerProvider

    /**
     * dialogType, currentQuality and the callback are set only by the companion's show. On an
     * instance built any other way, reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogType: QualitySettingsType
    private lateinit var currentQuality: StreamQuality
    /**
     * Filled in onViewCreated. The OK listener indexes it by the ListView's checked position, so
     * its order must match the adapter's rows.
     */
    private lateinit var streamQualityItems: List<StreamQuality>
    private lateinit var onSettingsUpdated: (StreamQuality) -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so featureFlagsRepository and schedulers are set before
        // onViewCreated uses them.
        createViewComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the window title, since the layout's own title TextView names the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.player_settings, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog (after a rotation) has lost its caller's callback, so it closes.
        if (!::onSettingsUpdated.isInitialized) return dismiss()
        // The check above also guards this read: show sets dialogType together with the callback,
        // so a missing callback means dialogType is unset too.
        when(dialogType) {
            QualitySettingsType.STREAM_QUALITY -> requireView().findViewById<TextView>(R.id.title).text = getString(R.string.stream_quality)
            QualitySettingsType.DOWNLOAD_QUALITY -> requireView().findViewById<TextView>(R.id.title).text = getString(R.string.download_quality)
        }

        // Fixes the row order as Normal at 0, High at 1 and Lossless at 2. The adapter, the
        // pre-check and the OK handler all rely on it.
        streamQualityItems = arrayListOf(StreamQuality.Normal, StreamQuality.High, StreamQuality.Lossless)

        val adapter = SettingsAdapter(view.context, dialogType, streamQualityItems)
        requireView().findViewById<ListView>(R.id.streamQualityList).adapter = adapter
        // Checks the row that matches currentQuality in advance. For example, High gives index 1
        // when the labels differ.
        requireView().findViewById<ListView>(R.id.streamQualityList).setItemChecked(findDefaultStreamQuality(currentQuality, streamQualityItems), true)

        requireView().findViewById<Button>(R.id.buttonOk).setOnClickListener {
            // The callback runs only here, with the item at the checked row. Cancel just
            // dismisses.
            onSettingsUpdated(streamQualityItems[requireView().findViewById<ListView>(R.id.streamQualityList).checkedItemPosition])
            dismiss()
        }
        requireView().findViewById<Button>(R.id.buttonCancel).setOnClickListener { dismiss() }

        val disposable = featureFlagsRepository.get()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ featureFlags ->
                val allowedQualities = streamQualityItems.filter { featureFlags.audioQuality.contains(it.raw) }
                adapter.updateAllowedQualities(allowedQualities)
            }, { error ->
                Timber.e(error, "could not retrieve feature flags")
            })
        disposeWhenViewDestroyed.add(disposable)
    }

    override fun onDestroyView() {
        // Cancels a pending flag load so its callback cannot update the adapter after the view is
        // gone.
        disposeWhenViewDestroyed.clear()
        super.onDestroyView()
    }

    /**
     * Compares localized streaming labels without regard to case, even for the download dialog. It
     * returns the index of the first item whose label matches currentQuality's label, or -1 if
     * none does. It needs an attached context.
     */
    private fun findDefaultStreamQuality(currentQuality: StreamQuality, allItems: List<StreamQuality>): Int {
        val selectedAudioQuality = context!!.getString(currentQuality.streamingLabelStringId)

        for (quality in allItems) {
            val label = context!!.getString(quality.streamingLabelStringId)
            if (label.equals(selectedAudioQuality, true)) {
                return allItems.indexOf(quality)
            }
        }

        return -1
    }

    companion object {
        /**
         * Fragment tag used when showing the dialog.
         */
        private val TAG = PlayerSettingsDialog::class.java.simpleName

        fun showStreamQualityDialog(fragmentManager: FragmentManager, currentQuality: StreamQuality, onSettingsUpdated: (StreamQuality) -> Unit) {
            show(fragmentManager, currentQuality, QualitySettingsType.STREAM_QUALITY, onSettingsUpdated)
        }

        fun showDownloadQualityDialog(fragmentManager: FragmentManager, currentQuality: StreamQuality, onSettingsUpdated: (StreamQuality) -> Unit) {
            show(fragmentManager, currentQuality, QualitySettingsType.DOWNLOAD_QUALITY, onSettingsUpdated)
        }

        private fun show(fragmentManager: FragmentManager, currentQuality: StreamQuality, dialogType: QualitySettingsType, onSettingsUpdated: (StreamQuality) -> Unit) {
            val instance = PlayerSettingsDialog()
            instance.currentQuality = currentQuality
            instance.dialogType = dialogType
            instance.onSettingsUpdated = onSettingsUpdated
                
            instance.show(fragmentManager, TAG)
        }
    }
}
