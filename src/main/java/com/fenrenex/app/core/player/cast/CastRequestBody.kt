package com.fenrenex.app.core.player.cast

import com.google.gson.annotations.SerializedName

/**
 * CastRequestBody is a request body holding a list of track ids.
 *
 * @param ids The list of track ids.
 */
class CastRequestBody(
    @SerializedName("ids")
    private val ids: List<String>
)
