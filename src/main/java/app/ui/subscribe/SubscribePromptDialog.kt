/*
 * Turns the options sheet into subscription upsell prompts, with one subclass per place the prompt
 * appears; each subclass fixes its two text resources and a Referrer. The primary button is "maybe
 * later" and only records a close event. The secondary button records the choice and opens
 * SubscriptionActivity with the same referrer. The tracker is injected in onCreate, which the
 * fragment lifecycle runs before onCreateDialog, so it is set by the time the shown event is
 * recorded.
 */
package app.ui.subscribe

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import app.device.AnalyticsTracker
import di.Injector
import com.fenrenex.app.R
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.models.billing.Referrer
import javax.inject.Inject

internal sealed class SubscribePromptDialog(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    private val referrer: Referrer
) : BottomSheetOptionsDialog(
    titleRes = titleRes,
    subtitleRes = subtitleRes,
    primaryButtonRes = R.string.maybe_later,
    secondaryButtonRes = R.string.subscribe_now
) {
    /**
     * Subclasses take no constructor arguments, which lets the fragment manager recreate them
     * after a configuration change.
     */
    class DownloadToggle : SubscribePromptDialog(
        R.string.play_offline_prompt_title,
        R.string.offline_prompt_title,
        referrer = Referrer.DownloadToggle
    )

    class TrackSelection : SubscribePromptDialog(
        R.string.select_artist_album_title,
        R.string.plus_subscribe_prompt_body,
        referrer = Referrer.TrackSelection
    )

    class SkipTrack : SubscribePromptDialog(
        R.string.unlimited_skipping_body,
        R.string.unlimited_skipping_title,
        referrer = Referrer.SkipTrack
    )

    class ExternalPlayback : SubscribePromptDialog(
        R.string.external_playback_body,
        R.string.external_playback_title,
        referrer = Referrer.ExternalPlayback
    )

    // region Dependency injection
    @Inject lateinit var tracker: AnalyticsTracker
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.component(this).inject(this)
    }
    // endregion

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A non-null saved state means the dialog is being restored, so skipping the event keeps a
        // rotation from counting as a second showing.
        if (savedInstanceState == null) {
            tracker.trackUpsellMessageShown(referrer.analyticsTriggerName)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onPrimaryAction() {
        tracker.trackUpsellMessageClosed(referrer.analyticsTriggerName)
    }

    override fun onSecondaryAction() {
        tracker.trackLearnMoreSelected(referrer.analyticsTriggerName)
        SubscriptionActivity.start(requireContext(), referrer)
    }
}
