/*
 * Converts stored recently played rows into domain models, parsing type strings back into enum
 * constants.
 */
@file:JvmName("RecentlyPlayedItemKt")

package com.fenrenex.app.common.domain.model

import com.fenrenex.app.common.data.model.RecentlyPlayedItemEntity
import com.fenrenex.app.common.data.model.RecentlyPlayedItemType

/**
 * Both enum lookups throw IllegalArgumentException when a stored string names no constant; a null
 * playlistType or recordingDetails stays null.
 */
fun RecentlyPlayedItemEntity.toUiModel() = RecentlyPlayedItem(
    id = id,
    imageUrl = imageUrl,
    type = RecentlyPlayedItemType.valueOf(type),
    title = title,
    playlistType = playlistType?.let { enumValueOf<Playlist.Type>(it) },
    recordingDetails = recordingDetails?.toUiModel(),
)

fun com.fenrenex.app.common.data.model.RecordingDetails.toUiModel() = RecordingDetails(
    composerId = composerId,
    composerName = composerName,
    interpreters = interpreters,
)
