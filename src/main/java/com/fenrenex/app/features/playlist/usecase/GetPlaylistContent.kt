/*
 * Contract for loading playlist content for a discover item type and id as a stream of results.
 */
package com.fenrenex.app.features.playlist.usecase

import com.fenrenex.app.features.discover.domain.DiscoverItemType
import io.reactivex.Observable

interface GetPlaylistContent {
    operator fun invoke(discoverItemType: DiscoverItemType, contentId: String): Observable<GetPlaylistContentResult>
}
