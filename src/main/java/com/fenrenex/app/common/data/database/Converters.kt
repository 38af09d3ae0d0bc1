/*
 * Converts List<String> columns to JSON array text and back for Room; a null value stays null both
 * ways.
 */
package com.fenrenex.app.common.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson

class Converters {
    @TypeConverter
    fun listToJson(values: List<String>?) = values?.let { Gson().toJson(values) }

    @TypeConverter
    fun jsonToList(albums: String?): List<String>? =
        albums?.let { Gson().fromJson(it, Array<String>::class.java).toList() }
}
