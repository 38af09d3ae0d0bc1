/*
 * Contract that streams loading, content or error results for one playlist, album or mix.
 */
package com.fenrenex.app.playlist.usecase

import com.fenrenex.app.model.discover.DiscoverItemType
import io.reactivex.Observable

interface GetPlaylistContent {

    operator fun invoke(discoverItemType: DiscoverItemType, contentId: String): Observable<GetPlaylistContentResult>
}
