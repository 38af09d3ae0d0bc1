/*
 * Wraps a list of id strings as one value with structural equality.
 */
package com.fenrenex.app.downloads

data class DownloadIds(val ids: List<String>)
