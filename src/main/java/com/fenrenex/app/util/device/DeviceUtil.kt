/*
 * Reads device facts: a tablet flag from resources, free internal storage and the size of the
 * database file.
 */
package com.fenrenex.app.util.device

import android.content.Context
import android.os.StatFs
import com.fenrenex.app.R

fun isTablet(context: Context): Boolean {
    return context.resources.getBoolean(R.bool.isTablet)
}

fun Context.getFreeDiskSpaceInMB(): Long {
    val fs = StatFs(filesDir.absolutePath)
    // Integer division truncates, so 3,000,000 free bytes give 2 MB.
    return fs.availableBlocksLong * fs.blockSizeLong / (1024 * 1024)
}

/**
 * File.length() returns 0 for a missing file, so this gives 0 KB.
 */
fun Context.getDatabaseSizeInKB(): Long = getDatabasePath("fenrenex").length() / 1024
