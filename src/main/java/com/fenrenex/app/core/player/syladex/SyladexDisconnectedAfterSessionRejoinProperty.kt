/*
 * Exposes a SyladexPlayer's syladexDisconnectedAfterSessionRejoin as a Kotlin mutable property
 * reference, so it can be read and written through that interface. The JVM signature string has to
 * match the property's getter.
 */
package com.fenrenex.app.core.player.syladex

import com.fenrenex.player.systems.syladex.SyladexDisconnectedAfterSessionRejoin

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SyladexDisconnectedAfterSessionRejoinProperty(player: SyladexPlayer) : MutablePropertyReference0Impl(
    player,
    SyladexPlayer::class.java,
    "syladexDisconnectedAfterSessionRejoin",
    "getSyladexDisconnectedAfterSessionRejoin()Lcom/fenrenex/player/systems/syladex/SyladexDisconnectedAfterSessionRejoin;",
    0
) {

    override fun get(): Any? {
        return (receiver as SyladexPlayer).syladexDisconnectedAfterSessionRejoin
    }

    /**
     * The unchecked cast throws if the value is null or of another type, and the player is left
     * unchanged.
     */
    override fun set(value: Any?) {
        (receiver as SyladexPlayer).syladexDisconnectedAfterSessionRejoin =
            value as SyladexDisconnectedAfterSessionRejoin
    }
}
