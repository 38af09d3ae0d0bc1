/*
 * Maps a database work to the UI Work, flattening its nested composer's id and name.
 */
@file:JvmName("WorkKt")

package com.fenrenex.app.data.model

import com.fenrenex.app.data.database.model.Work as DbWork

fun DbWork.toUiModel() = Work(
  id = this.id,
  composerId = this.composer.id,
  composerName = this.composer.name,
  combinedTitle = this.combinedTitle
)
