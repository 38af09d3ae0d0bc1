/*
 * Declares two suspending Retrofit calls, each carrying a Requires-Authentication header: one
 * fetches a URL, the other posts a track queue.
 */
package com.fenrenex.player.systems.syladex.data

import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Url

import com.fenrenex.player.systems.syladex.data.model.CloudQueueBodyRequest
import com.fenrenex.player.systems.syladex.data.model.CloudQueueBodyResponse
import com.fenrenex.player.systems.syladex.data.model.UrlResponse

interface SyladexApi {

    @HTTP(method = "GET")
    @Headers("Requires-Authentication: true")
    suspend fun getFlacSource(@Url url: String): UrlResponse

    @HTTP(method = "POST", path = "v2/syladex/cloud_queue", hasBody = true)
    @Headers("Requires-Authentication: true")
    suspend fun postCloudQueueContent(@Body cloudQueueBody: CloudQueueBodyRequest): CloudQueueBodyResponse
}
