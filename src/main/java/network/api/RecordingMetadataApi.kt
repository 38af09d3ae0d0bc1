/*
 * Declares recording metadata endpoints: a bulk album lookup and a single recording fetch wrapped
 * in ApiSingleResult.
 */
package network.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.HTTP
import retrofit2.http.Body
import retrofit2.http.Path

import com.fenrenex.app.model.collection.AlbumIds as BulkAlbumIds

import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiSingleResult
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.domain.Album

import io.reactivex.Observable

interface RecordingMetadataApi {

    @HTTP(path = "v2.0/metadata/albums/bulk", method = "POST", hasBody = true)
    fun getAlbumsBulk(@Body bulkAlbumId: BulkAlbumIds): Observable<ApiResult<Album>>

    @GET("v2.0/metadata/recordings/{id}")
    @Headers("Requires-Authentication: true")
    fun getRecording(@Path("id") id: String): Observable<ApiSingleResult<ApiRecording>>
}
