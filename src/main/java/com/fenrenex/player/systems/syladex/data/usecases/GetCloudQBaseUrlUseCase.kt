/*
 * Builds the cloud queue base URL by putting the queue id between fixed path segments after the
 * backend base URL.
 */
package com.fenrenex.player.systems.syladex.data.usecases

import com.fenrenex.core.env.Environment

class GetCloudQBaseUrlUseCase(private val environment: Environment) {

    fun run(cloudQueueId: String): String {
        return "${environment.baseBackendUrl}/v2/syladex/cloud_queue/$cloudQueueId/v2.0/"
    }
}
