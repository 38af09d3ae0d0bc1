package images

import app.playback2.StreamQualityListener

/** The listener told of stream quality changes, with the Syladex session that PreferencesManager keeps. */
interface CacheImagesForApiImageUseCase {
    fun getOnAudioQualityChangeListener(): StreamQualityListener?
    fun getSyladexSessionGroupId(): String?
    fun getSyladexSessionHouseHoldId(): String?
    fun getSyladexSessionWsAddress(): String?
}
