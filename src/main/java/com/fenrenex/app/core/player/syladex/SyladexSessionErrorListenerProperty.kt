/*
 * Gives mutable property-reference access to a SyladexPlayer's syladexSessionErrorListener. The
 * getter and setter go directly to that field, and set rejects null or values of the wrong type by
 * throwing.
 */
package com.fenrenex.app.core.player.syladex

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SyladexSessionErrorListenerProperty(player: SyladexPlayer) : MutablePropertyReference0Impl(
    player,
    SyladexPlayer::class.java,
    "syladexSessionErrorListener",
    "getSyladexSessionErrorListener()Lcom/fenrenex/app/core/player/syladex/SyladexSessionErrorListener;",
    0
) {

    override fun get(): Any? {
        return (receiver as SyladexPlayer).syladexSessionErrorListener
    }

    override fun set(value: Any?) {
        (receiver as SyladexPlayer).syladexSessionErrorListener = value as SyladexSessionErrorListener
    }
}
