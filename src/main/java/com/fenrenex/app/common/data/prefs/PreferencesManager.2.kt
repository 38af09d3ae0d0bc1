package com.fenrenex.app.common.data.prefs

import android.content.SharedPreferences

import com.fenrenex.core.util.fromOptionalBoolean
import com.fenrenex.core.util.toOptionalBoolean

/**
 * SharedPreferences has no nullable boolean, so all three states are stored as an Int.
 */
internal fun SharedPreferences.getOptionalBoolean(key: String, default: Boolean?): Boolean? =
    getInt(key, Int.fromOptionalBoolean(default)).toOptionalBoolean()

internal fun SharedPreferences.Editor.putOptionalBoolean(key: String, value: Boolean?) {
    putInt(key, Int.fromOptionalBoolean(value))
}
