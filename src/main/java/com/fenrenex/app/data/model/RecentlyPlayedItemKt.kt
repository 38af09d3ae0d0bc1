/*
 * Extension mappers that turn recently played database entities into UI models, converting stored
 * enum names back to enum values and mapping nested recording details with the second extension.
 */
@file:JvmName("RecentlyPlayedItemKt")

package com.fenrenex.app.data.model

import com.fenrenex.app.data.database.model.RecentlyPlayedItemType
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.data.database.model.RecentlyPlayedItem as RecentlyPlayedItemEntity
import com.fenrenex.app.data.database.model.RecordingDetails as RecordingDetailsEntity

fun RecentlyPlayedItemEntity.toUiModel(): RecentlyPlayedItem {
    return RecentlyPlayedItem(
            id = this.id,
            imageUrl = this.imageUrl,
            type = RecentlyPlayedItemType.valueOf(this.type),
            title = this.title,
            playlistType = this.playlistType?.let { DiscoverItemType.valueOf(it) },
            recordingDetails = recordingDetails?.toUiModel()
            )
}

fun RecordingDetailsEntity.toUiModel() :RecordingDetails {
    return RecordingDetails(
            composerId = this.composerId,
            composerName = this.composerName,
            interpreters = this.interpreters
    )
}
