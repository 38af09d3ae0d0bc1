package locations

import com.fenrenex.models.WebLocation
import com.getcapacitor.JSObject

object LocationMapper {

    /**
     * locationType is the location's slug; ids and other extras go under locationSpecificData. A
     * null location gives an empty object.
     */
    fun toJsObject(location: WebLocation?): JSObject = JSObject().apply {
        if (location == null) return@apply
        put("locationType", location.slug)
        specificData(location)?.let { put("locationSpecificData", it) }
    }

    private fun specificData(location: WebLocation): JSObject? = when (location) {
        is WebLocation.PathName -> location.pathName?.let { JSObject().put("pathName", it) }
        is WebLocation.Profile -> JSObject().put("profileId", location.profileId)
        is WebLocation.Work -> JSObject().put("workId", location.workId)
        is WebLocation.Recording -> JSObject().put("recordingId", location.recordingId)
        is WebLocation.RecordingInformation -> JSObject().put("recordingId", location.recordingId)
        is WebLocation.Playlist -> JSObject().put("playlistId", location.playlistId)
        is WebLocation.Album -> JSObject().put("albumId", location.albumId)
        is WebLocation.Mix -> JSObject().put("mixId", location.mixId)
        is WebLocation.TelraTor -> JSObject().put("telraTorId", location.telraTorId)
        is WebLocation.DiscoverGroup ->
            JSObject().put("groupType", location.groupType).put("groupId", location.groupId)
        is WebLocation.SubDiscoverPage -> JSObject().put("pageId", location.pageId)
        is WebLocation.LivestreamEvents ->
            location.scrollToCategorySlug?.let { JSObject().put("scrollToCategorySlug", it) }
        is WebLocation.LivestreamEventsGroup -> JSObject().put("groupId", location.groupId)
        is WebLocation.LivestreamEventsSingleEvent ->
            location.livestreamEventSlug?.let { JSObject().put("livestreamEventSlug", it) }
        else -> null
    }
}
