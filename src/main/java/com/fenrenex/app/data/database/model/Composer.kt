/*
 * Room entity for the Composer table: an id primary key and a name.
 */
package com.fenrenex.app.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Composer")
@Suppress("unused")
data class Composer(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "name")
    val name: String

)
