/*
 * Converts string lists to and from JSON text with Gson, passing null through unchanged.
 */
package com.fenrenex.app.data.database

import com.google.gson.Gson

class Converters {

  fun listToJson(values: List<String>?): String? {
    return if (values != null) {
      Gson().toJson(values)
    } else null
  }

  fun jsonToList(albums: String?): List<String>? {
    // Parses the text as a string array, then copies it into a List.
    return if (albums != null) {
      (Gson().fromJson(albums, Array<String>::class.java) as Array<String>).toList()
    } else null
  }
}
