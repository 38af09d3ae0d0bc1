/*
 * Callback interface through which the download toggle reports its new on/off value.
 */
package com.fenrenex.app.common.data.downloads.view

interface DownloadToggleChangeListener {

    fun onDownloadToggleChanged(value: Boolean)
}
