package bridge

import app.capacitor.BackStackManager
import app.capacitor.CapacitorActivityProviderImpl
import app.navigation.action.Action
import com.fenrenex.app.features.capacitor.presentation.web.plugin.EventChannelPlugin
import com.fenrenex.app.features.capacitor.presentation.web.plugin.NavigationPlugin

/**
 * Carries out the native actions that EventDispatcher broadcasts to MainActivity: locations, the
 * add-to-playlist modal and back presses go to the embedded web app through its Capacitor plugins,
 * collection subpages open in the activity. An action that needs the web app while no bridge is
 * attached is dropped.
 */
class NativeToWebEventConsumer(
    private val capacitorActivityProvider: CapacitorActivityProviderImpl,
    private val backStackManager: BackStackManager,
) {

    private fun navigationPlugin() =
        capacitorActivityProvider.bridge?.getPlugin("NavigationPlugin")?.instance as? NavigationPlugin

    fun dispatch(action: Action) {
        val activity = capacitorActivityProvider.getActivity()
        // The actions the user starts on a native screen bring the web app to the front.
        if (action.enabled) activity?.collapseMaxiPlayerIfVisible()
        when (action) {
            is Action.OpenLocation -> {
                if (backStackManager.canRestore(action.source)) backStackManager.restoreFrom(action.source)
                activity?.returnToDiscover()
                navigationPlugin()?.webAppShouldNavigateToLocation(action.location)
            }
            is Action.RouteLocationToWeb -> navigationPlugin()?.webAppShouldNavigateToLocation(action.location)
            is Action.AddToPlaylist -> navigationPlugin()?.webAppShouldOpenAddToPlaylistModal(action.trackIds, action.source)
            is Action.OpenCollectionSubpage -> activity?.showCollectionSubpage(action.collectionSubpageType)
            Action.Dismiss -> capacitorActivityProvider.webAppFragment?.onPresenterResumed()
            Action.Back ->
                (capacitorActivityProvider.bridge?.getPlugin("EventChannelPlugin")?.instance as? EventChannelPlugin)?.androidSendsBackPressed()
        }
    }
}
