/*
 * A callable check, invoked as isDeviceOffline(), that reports whether the device is offline.
 */
package com.fenrenex.app.util.device

interface IsDeviceOffline {
    operator fun invoke(): Boolean
}
