/*
 * Maps a WorkpartEntity to Workpart, copying id, title and flag unchanged.
 */
@file:JvmName("WorkpartKt")

package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.model.WorkpartEntity

fun WorkpartEntity.toUiModel() = Workpart(id, title, shouldShowTitle)
