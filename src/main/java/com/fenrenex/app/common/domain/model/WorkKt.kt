/*
 * Converts a WorkEntity to Work, copying the composer's id and name.
 */
@file:JvmName("WorkKt")

package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.model.WorkEntity

fun WorkEntity.toUiModel() = Work(id, composer.id, composer.name, combinedTitle)
