/*
 * Forwards both calls unchanged to SyladexApi, adding no caching or error handling.
 */
package com.fenrenex.player.systems.syladex.data

import com.fenrenex.player.systems.syladex.data.model.CloudQueueBodyRequest
import com.fenrenex.player.systems.syladex.data.model.UrlResponse

class SyladexRepository(private val api: SyladexApi) {

    suspend fun getFlacSource(id: String): UrlResponse = api.getFlacSource(id)

    suspend fun postCloudQueueContent(body: CloudQueueBodyRequest) = api.postCloudQueueContent(body)
}
