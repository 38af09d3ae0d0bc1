/*
 * Lets the user pick Normal, High or Lossless quality for streaming or for downloads, and hands
 * the choice back through a callback. The companion creates the fragment, stores the current
 * quality, dialog type and callback in its fields, and shows it. onCreate injects dependencies.
 * onViewCreated builds the checked list, wires the buttons and loads feature flags on the io
 * scheduler, applying them to the adapter on the ui scheduler. Save passes the checked item to the
 * callback and dismisses, and the flag subscription is disposed in onDestroyView.
 */
package app.premium.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import player.PlayerComponentProvider2
import app.features.FeatureFlags
import app.playback2.DimenIds
import app.playback2.DimenIds2
import app.playback2.StringIds2
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.models.domain.StreamQuality
import featureflags.FeatureFlagsRepository
import javax.inject.Inject
import ui.binding.ListDialogBinding

class StreamQualityDialogFragment : DialogFragment() {
    companion object {
        private val TAG = StreamQualityDialogFragment::class.java.simpleName

        fun showDownloadQuality(
            fragmentManager: FragmentManager,
            currentQuality: StreamQuality,
            onSettingsUpdated: (StreamQuality) -> Unit
        ) {
            createAndShow(fragmentManager, currentQuality, DialogType.DOWNLOAD_QUALITY, onSettingsUpdated)
        }

        fun showStreamQuality(
            fragmentManager: FragmentManager,
            currentQuality: StreamQuality,
            onSettingsUpdated: (StreamQuality) -> Unit
        ) {
            createAndShow(fragmentManager, currentQuality, DialogType.STREAM_QUALITY, onSettingsUpdated)
        }

        private fun createAndShow(
            supportFragmentManager: FragmentManager,
            currentQuality: StreamQuality,
            dialogType: DialogType,
            onSettingsUpdated: (StreamQuality) -> Unit
        ) {
            // The values sit only in this instance's fields, not in a Bundle, so an instance the
            // system recreates starts without them.
            val streamQualityDialogFragment = StreamQualityDialogFragment()
            streamQualityDialogFragment.currentQuality = currentQuality
            streamQualityDialogFragment.dialogType = dialogType
            streamQualityDialogFragment.onSettingsUpdated = onSettingsUpdated
            streamQualityDialogFragment.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Filled in onViewCreated, and ListView positions index into it, so onSaveClicked and
     * onQualitiesLoaded need the view to have been created.
     */
    private lateinit var streamQualityItems: List<StreamQuality>
    private lateinit var currentQuality: StreamQuality
    private lateinit var dialogType: DialogType
    private lateinit var onSettingsUpdated: (StreamQuality) -> Unit
    /**
     * Cleared in onDestroyView, which disposes the feature-flag subscription so that no result
     * reaches the old adapter.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * These three are set by inject(this) in onCreate and are read from onViewCreated on.
     */
    @Inject
    lateinit var featureFlagsRepository: FeatureFlagsRepository

    @Inject
    lateinit var schedulers: BaseSchedulerProvider

    @Inject
    lateinit var assertionsProvider: AssertionsProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the application implements
        // PlayerComponentProvider2.
        val playerComponent = requireActivity().applicationContext as PlayerComponentProvider2
        val context = requireContext()
        playerComponent.playerEntryPoint(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            DimenIds2.listDialog,
            container,
            false
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens here because the dialog's window exists by onStart.
        updateDialogWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog (after a rotation) has lost its caller's callback, so it closes.
        if (!::onSettingsUpdated.isInitialized) return dismiss()
        val withListDialogBinding: ListDialogBinding = ListDialogBinding.bind(view)
        // The when is exhaustive over DialogType, so a new type needs its own title here.
        val prompt = when (dialogType) {
            DialogType.STREAM_QUALITY -> getString(StringIds2.streamQualityTitle)
            DialogType.DOWNLOAD_QUALITY -> getString(StringIds2.downloadQualityTitle)
        }
        withListDialogBinding.emptyText.text = prompt
        // The order Normal, High, Lossless is what list positions and findQualityIndex results
        // refer to.
        streamQualityItems = ArrayList(listOf(StreamQuality.Normal, StreamQuality.High, StreamQuality.Lossless))
        val streamQualityAdapter = PlaybackEvents(
            view.context,
            dialogType,
            streamQualityItems, assertionsProvider
        )
        withListDialogBinding.listView.adapter = streamQualityAdapter
        withListDialogBinding.listView.setItemChecked(findQualityIndex(currentQuality, streamQualityItems), true)
        withListDialogBinding.secondButton.setOnClickListener { onSaveClicked(withListDialogBinding, it) }
        withListDialogBinding.firstButton.setOnClickListener { onCancelClicked(it) }

        // The list is shown before the flags arrive, and onQualitiesLoaded then gives the adapter
        // the allowed subset.
        val loadingFlags =
            featureFlagsRepository
                .get()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { onQualitiesLoaded(streamQualityAdapter, it) },
                    ::onFeaturesError
                )
        disposables.add(loadingFlags)
    }

    /**
     * Matches by localized label, compared ignoring case rather than by object equality, and
     * returns the first match's index. For High in the list Normal, High, Lossless this is 1, and
     * with no match it is -1.
     */
    private fun findQualityIndex(quality: StreamQuality, streamQualities: List<StreamQuality>): Int {
        val contentDescription = requireContext().getString(quality.getStreamingLabelStringId())
        return streamQualities.firstOrNull {
            requireContext().getString(it.getStreamingLabelStringId())
                .equals(contentDescription, ignoreCase = true)
        }
            ?.let(streamQualities::indexOf)
            ?: -1
    }

    private fun onSaveClicked(withListDialogBinding: ListDialogBinding, anchor: View) {
        // checkedItemPosition indexes streamQualityItems, which the adapter shows in the same
        // order.
        onSettingsUpdated.invoke(streamQualityItems[withListDialogBinding.listView.checkedItemPosition])
        dismiss()
    }

    private fun onCancelClicked(anchor: View) {
        dismiss()
    }

    /**
     * Keeps, in list order, each quality whose raw value appears in flags.audioQuality. If that
     * held only Normal's and High's raw values, the adapter would get Normal, High.
     */
    private fun onQualitiesLoaded(adapter: PlaybackEvents, flags: FeatureFlags) {
        val availableQualities: MutableList<StreamQuality> = mutableListOf()

        streamQualityItems.forEach {
            if (it.raw in flags.audioQuality) {
                availableQualities += it
            }
        }

        adapter.setAvailableQualities(availableQualities)
    }

    private fun onFeaturesError(throwable: Throwable) {
        // On failure the adapter is left as it was and the error is only logged.
        timber.log.Timber.d(throwable, "could not retrieve feature flags")
    }

    private fun updateDialogWidth() {
        // Wide screens get a fixed dialog width, narrower ones the full screen width.
        val deviceWidth = when {
            // A phone with smallestScreenWidthDp 411 takes its full pixel width, while a device of
            // 600dp or wider takes streamQualityDialogWidth.
            resources.configuration.smallestScreenWidthDp < 600 ->
                resources.displayMetrics.widthPixels

            else ->
                resources.getDimensionPixelSize(DimenIds.streamQualityDialogWidth)
        }
        // Without a dialog there is no window, so nothing is resized then; the height follows the
        // content.
        dialog?.window?.setLayout(
            deviceWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
