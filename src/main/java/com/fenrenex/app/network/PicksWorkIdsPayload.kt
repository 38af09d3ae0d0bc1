/*
 * Carries a list of work ids as a JSON body.
 */
package com.fenrenex.app.network

import com.google.gson.annotations.SerializedName

data class PicksWorkIdsPayload(@SerializedName("work_ids")
                               val workIds: List<String>)
