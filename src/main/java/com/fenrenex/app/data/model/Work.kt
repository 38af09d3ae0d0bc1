/*
 * Serializable UI work that keeps its composer's id and name alongside the title.
 */
package com.fenrenex.app.data.model

import java.io.Serializable

data class Work(
  val id: String,
  val composerId: String,
  val composerName: String,
  val combinedTitle: String
) : Serializable
