package app.device

/**
 * Told Segment's anonymous id once the analytics tracker has identified the user.
 */
interface IdentificationCallback {
    fun onIdentified(segmentAnonymousId: String)
}
