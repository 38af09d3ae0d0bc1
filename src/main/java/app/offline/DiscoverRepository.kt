package app.offline

import com.fenrenex.models.domain.DiscoverItemType
import io.reactivex.Observable

/**
 * A playlist, album or mix page's content: its loading, content and error states.
 */
interface DiscoverRepository {
    fun getDiscoverItems(discoverItemType: DiscoverItemType, contentId: String): Observable<PlaylistContentState>
}
