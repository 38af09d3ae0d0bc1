/*
 * Stores a nullable Boolean in SharedPreferences as an Int using the 1, 0, -1 codes, so null
 * survives round trips.
 */
package com.fenrenex.app.util

import android.content.SharedPreferences

fun SharedPreferences.getOptionalBoolean(key: String, defaultValue: Boolean?): Boolean? {
    return getInt(key, Int.fromOptionalBoolean(defaultValue)).toOptionalBoolean()
}
fun SharedPreferences.Editor.putOptionalBoolean(key: String, value: Boolean?) {
    putInt(key, Int.fromOptionalBoolean(value))
}
