/*
 * A serializable workpart with an optional title and a show-title flag.
 */
package com.fenrenex.app.common.domain.model

import java.io.Serializable

data class Workpart(
    val id: String,
    val title: String?,
    val shouldShowTitle: Boolean
) : Serializable
