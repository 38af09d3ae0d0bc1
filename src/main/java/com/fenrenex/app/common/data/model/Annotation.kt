/*
 * Gson model holding one annotation name, read from JSON key "v".
 */
package com.fenrenex.app.common.data.model

import com.google.gson.annotations.SerializedName

data class Annotation(
	@SerializedName("v") val name: String
)
