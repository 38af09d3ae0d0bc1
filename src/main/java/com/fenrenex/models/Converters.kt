/*
 * Turns string lists into JSON array text and back with Gson, passing null through.
 */
package com.fenrenex.models

import com.google.gson.Gson

class Converters {
    fun jsonToList(json: String?): List<String>? =
        json?.let { Gson().fromJson(it, Array<String>::class.java).toList() }

    fun listToJson(list: List<String>?): String? =
        list?.let { Gson().toJson(it) }
}
