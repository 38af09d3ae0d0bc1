package com.fenrenex.app.common.data.model

/**
 * Names of the tables for downloaded works and work parts, as WorkDao_Impl and WorkpartDao_Impl use them.
 */
object Tables {
    const val DOWNLOADED_WORKS = "Work"
    const val DOWNLOADED_WORKPARTS = "Workpart"
}
