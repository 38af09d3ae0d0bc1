/*
 * Identifies a composer by a required id, and the name may be null but defaults to empty.
 */
package com.fenrenex.app.features.browse.category.data.model

data class Composer(
  val id: String,
  val name: String? = ""
)
