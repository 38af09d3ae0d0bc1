/*
 * Column group with no @Entity of its own; its column names match the curator columns of the
 * playlist table.
 */
package com.fenrenex.app.data.database.model

import androidx.room.ColumnInfo

@Suppress("unused")
data class Curator(

    @ColumnInfo(name = "curator_name")
    val name: String,

    @ColumnInfo(name = "curator_summary")
    val summary: String,

    @ColumnInfo(name = "curator_avatar_url")
    val avatarUrl: String

)
