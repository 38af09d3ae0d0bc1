/*
 * Wraps a collection of download ids in a data class, which compares by contents.
 */
package com.fenrenex.app.common.data.downloads

data class DownloadIds(val ids: Collection<String>)
