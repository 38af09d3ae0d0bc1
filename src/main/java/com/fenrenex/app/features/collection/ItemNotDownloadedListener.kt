/*
 * Single-method callback that asks its implementer to show an item-not-downloaded message.
 */
package com.fenrenex.app.features.collection

interface ItemNotDownloadedListener {

    fun showItemNotDownloadedMessage()
}
