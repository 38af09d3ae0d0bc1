/*
 * Serializable UI work part whose title may be null, with a display flag.
 */
package com.fenrenex.app.data.model

import java.io.Serializable

data class Workpart(
  val id: String,
  val title: String?,
  val shouldShowTitle: Boolean
) : Serializable
