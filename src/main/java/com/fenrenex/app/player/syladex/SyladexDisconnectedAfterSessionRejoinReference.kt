/*
 * Exposes the player's syladexDisconnectedAfterSessionRejoin property as a bound mutable property
 * reference. Get and set go through the receiver, cast to SyladexPlayer. Name, owner and signature
 * describe that property for Kotlin reflection.
 */
package com.fenrenex.app.player.syladex

import com.fenrenex.app.SyladexDisconnectedAfterSessionRejoin

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to syladexDisconnectedAfterSessionRejoin. Set accepts null, but a value of any
 * other type fails the cast.
 */
internal class SyladexDisconnectedAfterSessionRejoinReference(player: SyladexPlayer) : MutablePropertyReference0(player) {
    /**
     * Reads the lateinit property, so it throws UninitializedPropertyAccessException if the
     * listener was never assigned.
     */
    override fun get(): Any? = (receiver as SyladexPlayer).syladexDisconnectedAfterSessionRejoin
    override fun set(value: Any?) {
        (receiver as SyladexPlayer).syladexDisconnectedAfterSessionRejoin = value as SyladexDisconnectedAfterSessionRejoin?
    }

    override val name: String
        get() = "syladexDisconnectedAfterSessionRejoin"

    /**
     * The owner is the SyladexPlayer class, matching the receiver type used by get and set.
     */
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SyladexPlayer::class.java)

    /**
     * JVM getter name followed by its descriptor: no arguments, returning
     * SyladexDisconnectedAfterSessionRejoin.
     */
    override fun getSignature(): String = "getSyladexDisconnectedAfterSessionRejoin()Lcom/fenrenex/app/SyladexDisconnectedAfterSessionRejoin;"
}
