/*
 * Callback for telling the user that an item has not been downloaded.
 */
package com.fenrenex.app.collection

interface ItemNotDownloadedListener {
    fun showItemNotDownloadedMessage();
}
