/*
 * Holds a raw profile with nullable id, name and image, a role list, and three counts that default
 * to zero.
 */
package com.fenrenex.app.features.browse.category.data

/**
 * Only imageUrl lacks a default, so every construction must pass it, even as null.
 */
data class ProfileRaw(
  val id: String? = null,
  val name: String? = null,
  val functions: List<String> = emptyList(),
  val imageUrl: String?,
  val numRecordingsAsComposer: Int = 0,
  val numRecordingsAsPerformer: Int = 0,
  val numAlbumsAsParticipant: Int = 0
)
