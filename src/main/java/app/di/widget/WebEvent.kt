/*
 * Lists every message the embedded web app can send to the native side as one sealed, Serializable
 * hierarchy. Being Serializable lets WebEventDispatcher put any event into a broadcast Intent
 * extra. Being sealed lets WebEventHandler.handleEvent match every subtype without an else branch.
 */
package app.di.widget

import com.fenrenex.models.WebLocation
import app.injection.VideoInformation
import app.navigation.CollectionSubpage
import app.navigation.NativeMessage
import app.navigation.ShareContent
import app.navigation.UpsellBottomSheetMessage
import java.io.Serializable

sealed class WebEvent : Serializable {
    data class OpenCollectionTab(val subpage: CollectionSubpage?) : WebEvent()
    object ShowHome : WebEvent()
    object OpenMaxiPlayer : WebEvent()
    object OpenSettings : WebEvent()
    data class OpenUrl(val url: String) : WebEvent()
    data class PlayVideo(val videoInformation: VideoInformation) : WebEvent()
    data class CurrentWebLocation(val locationPath: String) : WebEvent()
    data class BackPressNotHandled(val currentPath: String) : WebEvent()
    data class SetLoadingState(val loading: Boolean) : WebEvent()
    data class WebAppRestartNecessary(val startLocation: WebLocation) : WebEvent()
    /**
     * Carries no flag: the handler destroys the web app fragment and then sets the loading state
     * to false.
     */
    object ResetLoadingState : WebEvent()
    data class DisplayNativeMessage(val message: NativeMessage) : WebEvent()
    data class ShareUrl(val shareContent: ShareContent) : WebEvent()
    data class ShowUpsellBottomSheet(val message: UpsellBottomSheetMessage) : WebEvent()
}
