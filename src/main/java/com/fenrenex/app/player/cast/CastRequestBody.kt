/*
 * Request body whose ID list Gson serializes under the JSON key "ids".
 */
package com.fenrenex.app.player.cast

import com.google.gson.annotations.SerializedName

class CastRequestBody constructor(@SerializedName("ids") private val ids: List<String>)
