/*
 * Gson payload that sends a list of work ids under the key work_ids.
 */
package com.fenrenex.app.common.data.network

import com.google.gson.annotations.SerializedName

data class PicksWorkIdsPayload(
    @SerializedName("work_ids") val workIds: List<String>
)
