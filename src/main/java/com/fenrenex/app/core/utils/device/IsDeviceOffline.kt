/*
 * Contract for an invokable check, called as isDeviceOffline(), returning a Boolean.
 */
package com.fenrenex.app.core.utils.device

interface IsDeviceOffline {
    operator fun invoke(): Boolean
}
