package app.database

import android.content.Context

/** Returns the size of the app's database file in kilobytes. */
fun Context.databaseSizeKb(): Long =
    getDatabasePath("fenrenex").length() / 1024
