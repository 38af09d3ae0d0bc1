package com.fenrenex.core.util

import android.content.Context
import android.os.StatFs

fun Context.getFreeDiskSpaceInMB(): Long =
    with(StatFs(filesDir.absolutePath)) {
        // Integer maths truncates: 1,000,000 blocks of 4096 bytes give 3906 MB, not 3906.25.
        availableBlocksLong * blockSizeLong / 1024 / 1024
    }
