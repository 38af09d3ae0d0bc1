/*
 * Exposes the player's syladexSessionErrorListener as a bound mutable property reference. Get and
 * set go through the receiver, cast to SyladexPlayer, while name, owner and signature describe the
 * property for Kotlin reflection.
 */
package com.fenrenex.app.player.syladex

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable reference to syladexSessionErrorListener; get and set always act on the player
 * passed in.
 */
internal class SyladexSessionErrorListenerReference(player: SyladexPlayer) : MutablePropertyReference0(player) {
    /**
     * Reads the lateinit listener, so it throws UninitializedPropertyAccessException if none was
     * assigned.
     */
    override fun get(): Any? = (receiver as SyladexPlayer).syladexSessionErrorListener
    override fun set(value: Any?) {
        (receiver as SyladexPlayer).syladexSessionErrorListener = value as SyladexSessionErrorListener?
    }

    override val name: String
        get() = "syladexSessionErrorListener"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SyladexPlayer::class.java)

    /**
     * JVM getter name and descriptor: no arguments, returning SyladexSessionErrorListener.
     */
    override fun getSignature(): String = "getSyladexSessionErrorListener()Lcom/fenrenex/app/player/syladex/SyladexSessionErrorListener;"
}
