/*
 * Reads device facts: the tablet resource flag, free space on the volume holding the app's files
 * directory, and one database file's size.
 */
package com.fenrenex.app.core.utils.device

import android.content.Context
import android.os.StatFs
import com.fenrenex.app.R

fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

val Context.freeDiskSpaceInMB: Long
    get() {
        val directory = filesDir
        val stat = StatFs(directory.absolutePath)
        val availableBlocks = stat.availableBlocksLong
        val blockSize = stat.blockSizeLong
        // Integer division rounds down, so 1,572,864 free bytes give 1 MB.
        return (availableBlocks * blockSize) / (1024L * 1024L)
    }

val Context.databaseSizeInKB: Long
    get() {
        return this.getDatabasePath("fenrenex").length().div(1024)
    }
