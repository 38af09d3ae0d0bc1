/*
 * Exposes one compile-time authority string through a companion object, needing no instance.
 */
package com.novoda.downloadmanager

class Authority {
    companion object {
        const val AUTHORITY = "com.fenrenex.app.authority"
    }
}
