/*
 * Defines upsell bottom sheets that tell the user a feature belongs to the paid subscription, with
 * each nested subclass fixing its own title, body and referrer. Every variant uses the shared
 * "learn more" and "close" button texts and is shown through MessageDialogFragment.show. The
 * analytics tracker is injected in onCreate, which runs before onCreateDialog, so it is ready when
 * the shown event is logged. The referrer's analyticsTriggerName tags the shown, learn-more and
 * close events, and approving also opens SubscriptionActivity with that referrer.
 */
package com.fenrenex.app.features.subscriptions

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import com.fenrenex.app.R
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.models.billing.Referrer
import javax.inject.Inject

/** Messages that explain that a feature relates to the paid subscription. */
sealed class PaidFeatureAlert(
    @StringRes titleId: Int,
    @StringRes descriptionId: Int,
    private val referrer: Referrer
) : MessageDialogFragment(
    titleId = titleId,
    descriptionId = descriptionId,
    approveButtonText = R.string.button_text_learn_more,
    dismissButtonText = R.string.button_text_close
) {

    /**
     * Each variant has no body of its own and differs from the others only in its string resources
     * and the referrer passed to the parent.
     */
    class FromDownloadToggle :
        PaidFeatureAlert(
            titleId = R.string.paidFeatureAlert_variantDownload_title,
            descriptionId = R.string.paidFeatureAlert_variantDownload_body,
            referrer = Referrer.DownloadToggle
        )

    class FromTrackSelection : PaidFeatureAlert(
        titleId = R.string.paidFeatureAlert_variantTrackSelection_title,
        descriptionId = R.string.paidFeatureAlert_variantTrackSelection_body,
        referrer = Referrer.TrackSelection
    )

    class FromSkipTrack : PaidFeatureAlert(
        titleId = R.string.paidFeatureAlert_variantSkipTrack_title,
        descriptionId = R.string.paidFeatureAlert_variantSkipTrack_body,
        referrer = Referrer.SkipTrack
    )

    class FromExternalPlayback : PaidFeatureAlert(
        titleId = R.string.paidFeatureAlert_variantExternalPlayback_title,
        descriptionId = R.string.paidFeatureAlert_variantExternalPlayback_body,
        referrer = Referrer.ExternalPlayback
    )

    @Inject lateinit var tracker: BaseAnalyticsTracker

    // Lifecycle //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A non-null savedInstanceState means the dialog is being rebuilt after a restore such as
        // a rotation, so the shown event is logged only on the first creation.
        if (savedInstanceState == null) {
            tracker.trackUpsellMessageShown(referrer.analyticsTriggerName)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onApprove() {
        tracker.trackSelectedLearnMore(referrer.analyticsTriggerName)
        // By the time this runs, the base class has already dismissed the sheet, so the
        // subscription screen opens with no upsell sheet above it.
        SubscriptionActivity.start(requireContext(), referrer)
    }

    override fun onDismissed() {
        tracker.trackClosedUpsellMessage(referrer.analyticsTriggerName)
    }
}
