package app.coroutine

import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.domain.Track

/** What MoodPlaylistLoader gives on success. */
sealed class MoodPlaylistResult {
    data class Success(val moodPlaylist: ApiMoodPlaylist) : MoodPlaylistResult()
}

/** What TrackLoader (composer radio) gives on success. */
sealed class ComposerRadioResult {
    data class Success(val tracks: List<Track>) : ComposerRadioResult()
}

/** What TrackSearcher (artist radio) gives on success. */
sealed class ArtistRadioResult {
    data class Success(val tracks: List<Track>) : ArtistRadioResult()
}
