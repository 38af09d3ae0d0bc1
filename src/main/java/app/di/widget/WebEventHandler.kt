/*
 * Turns each WebEvent into a native action on MainActivity, on the web app fragment, or by
 * starting another activity. handleEvent is the single entry point and routes each subtype to its
 * own private helper. Most helpers look up the activity through CapacitorActivityProviderImpl when
 * they run and do nothing when it is null, so events that arrive with no live activity are
 * dropped. The loading-state helpers work on webAppFragment instead. shareUrl records tracking
 * before it looks up the activity.
 */
package app.di.widget

import android.net.Uri
import app.capacitor.BackStackManager
import app.capacitor.CapacitorActivityProviderImpl
import app.injection.BaseVideoPlayerActivity
import app.injection.VideoInformation
import app.navigation.CollectionSubpage
import app.navigation.toMainTab
import app.navigation.MessageBubbleType
import app.navigation.NativeMessage
import app.navigation.ShareContent
import app.navigation.UpsellBottomSheetMessage
import app.navigation.toCollectionSubpageType
import app.onboarding.InAppOnboardingManager
import app.tracking.EventTracker
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.core.utils.share.share
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.settings.SettingsActivity
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.models.WebLocation

class WebEventHandler(

    private val trackingController: EventTracker,
    private val shareableFactory: Shareable.Factory,
    private val onboardingMessageManager: InAppOnboardingManager,
    private val backStackManager: BackStackManager,
    private val capacitorActivityProviderImpl: CapacitorActivityProviderImpl,
) {

    /**
     * Looked up on every call and never cached, so each helper sees the activity current at that
     * moment, possibly null.
     */
    private fun currentActivity(): MainActivity? = capacitorActivityProviderImpl.getActivity()

    /**
     * A null activity makes the comparison with true fail, so a missing activity counts as not
     * ready.
     */
    private fun hasActivityReady(): Boolean =
        (currentActivity())?.isPlayerWebVisible() == true

    /**
     * backStackManager is asked first; the reported path only matters when navigateBack returns
     * false. isFrontPage is computed from the path the web app sent, before any navigation, so it
     * describes where the user pressed back.
     */
    private fun handleBackPress(currentPath: String) {
        currentActivity()?.let { activity ->

            val isFrontPage = WebLocation.REGEX_DISCOVER_FRONT_PAGE.containsMatchIn(currentPath)

            // Back press on the discover front page leaves the app, elsewhere it returns to discover
            if (!backStackManager.navigateBack(activity)) {
                if (isFrontPage) {
                    activity.finish()
                } else {
                    activity.selectDiscoverTab()
                }
            }
        }
    }

    /**
     * The collection tab is shown before the subpage is opened; a null subpage only shows the tab.
     */
    private fun openCollectionTab(subpage: CollectionSubpage?) {
        currentActivity()?.let { activity ->
            activity.showCollectionTab()
            subpage?.let {
                activity.showCollectionSubpage(it.toCollectionSubpageType())
            }
        }
    }

    /**
     * Returns null when no activity is found, and handleEvent passes that null on to its caller.
     */
    private fun navigateHome(): Unit? {
        return currentActivity()?.let { activity ->
            activity.collapseMaxiPlayerIfVisible()
        }
    }

    private fun openMaxiPlayer(): Unit? {
        return currentActivity()?.let { activity ->
            activity.expandPlayer()
        }
    }

    private fun openSettings(): Unit? {
        return currentActivity()?.let { activity ->
            SettingsActivity.start(activity)
        }
    }

    private fun openInAppBrowser(url: String): Unit? {
        return currentActivity()?.let { activity ->
            InAppBrowserActivity.start(activity, url)
        }
    }

    private fun playVideo(videoInformation: VideoInformation) {
        currentActivity()?.let { activity ->
            BaseVideoPlayerActivity.launch(activity, videoInformation)
        }
    }

    /**
     * Skipped entirely unless the player web view is visible. The onboarding manager always
     * receives the path first. The native tab is then selected only when toMainTab maps the path
     * to a tab.
     */
    private fun showOnboardingMessage(currentPath: String) {
        if (!hasActivityReady()) return

        onboardingMessageManager.onLocationChanged(currentPath)

        val mainTab = currentPath.toMainTab()
        if (mainTab != null) {
            // The activity is fetched again here, so a null result at this point just skips tab
            // selection.
            currentActivity()?.selectTabSilently(mainTab)
        }
    }

    private fun openWebLocation(location: WebLocation) {
        currentActivity()?.let {
            it.recreateEmbeddedWebApp(location)
        }
    }

    /**
     * Does nothing while webAppFragment is null; the value is not kept for a fragment that appears
     * later.
     */
    private fun setLoadingState(loading: Boolean) {
        capacitorActivityProviderImpl.webAppFragment?.setLoading(loading)
    }

    private fun resetLoadingState() {
        // The fragment is destroyed first, then whatever webAppFragment now returns is set to
        // not loading. A null fragment gets no call.
        capacitorActivityProviderImpl.destroyFragment()
        capacitorActivityProviderImpl.webAppFragment?.setLoading(false)
        // The web app has mounted: its plugins start forwarding the app's streams to it.
        capacitorActivityProviderImpl.webAppFragment?.onPresenterResumed()
    }

    private fun showSnackbar(message: NativeMessage) {
        currentActivity()?.let {
            // Even with an activity present, no snackbar is shown unless the provider reports the
            // activity as attached.
            if (!capacitorActivityProviderImpl.isActivityAttached)
                return
            // The when covers both MessageBubbleType values and is exhaustive, so a new bubble
            // type needs its own mapping here.
            SnackbarCoordinator.displaySnackBar(
                when (message.type) {
                    MessageBubbleType.Info -> SnackbarType.Info
                    MessageBubbleType.Error -> SnackbarType.Error
                },
                message.text,
                0,
            )
        }
    }

    private fun shareUrl(shareContent: ShareContent) {
        // Parsing and rebuilding without changes gives an equivalent Uri, which is used for both
        // tracking and sharing.
        val sharedUri = Uri.parse(shareContent.url)
            .buildUpon()
            .build()

        // A content type string that fromValue cannot match returns null and falls back to
        // Capacitor.
        val shareableType = Shareable.ShareableContentType.fromValue(shareContent.contentTypeString)
            ?: Shareable.ShareableContentType.Capacitor

        // Title and id are passed as empty strings, so tracking receives whatever contentId the
        // factory puts on the shareable.
        val shareable = shareableFactory.create(
            contentTitle = "",
            contentType = shareableType,
            contentId = "",
            uri = sharedUri,
        )

        // Tracking runs before the activity lookup, so the share is recorded even when no activity
        // exists to show the share sheet.
        trackingController.trackContent(
            shareable.contentId,
            shareable.contentType,
            sharedUri.toString(),
        )

        currentActivity()?.let { activity ->
            activity.share(shareable)
        }
    }

    private fun showUpsellBottomSheet(message: UpsellBottomSheetMessage) {
        // run uses UpsellBottomSheetMessage as its receiver, which brings toUpsellBottomSheet into
        // scope; the resulting sheet is shown on the current activity.
        currentActivity()?.let { activity ->
            UpsellBottomSheetMessage.run { message.toUpsellBottomSheet() }.showDialog(activity, true)
        }
    }

    /**
     * Exhaustive over the sealed WebEvent, so a new subtype must be given a branch. Returns null
     * when ShowHome, OpenMaxiPlayer, OpenSettings or OpenUrl find no activity.
     */
    fun handleEvent(event: WebEvent): Unit? {
        return when (event) {
            is WebEvent.ShowUpsellBottomSheet -> showUpsellBottomSheet(event.message)
            is WebEvent.DisplayNativeMessage -> showSnackbar(event.message)
            is WebEvent.ShareUrl -> shareUrl(event.shareContent)
            is WebEvent.ResetLoadingState -> resetLoadingState()
            is WebEvent.BackPressNotHandled -> handleBackPress(event.currentPath)
            is WebEvent.SetLoadingState -> setLoadingState(event.loading)
            is WebEvent.CurrentWebLocation -> showOnboardingMessage(event.locationPath)
            is WebEvent.PlayVideo -> playVideo(event.videoInformation)
            is WebEvent.WebAppRestartNecessary -> openWebLocation(event.startLocation)
            is WebEvent.OpenCollectionTab -> openCollectionTab(event.subpage)
            is WebEvent.OpenUrl -> openInAppBrowser(event.url)
            is WebEvent.OpenSettings -> openSettings()
            is WebEvent.ShowHome -> navigateHome()
            is WebEvent.OpenMaxiPlayer -> openMaxiPlayer()
        }
    }
}
