/*
 * Declares the application id constant at file level, placed on the JVM class SyladexPlayerKt.
 */
@file:JvmName("SyladexPlayerKt")

package com.fenrenex.app.core.player.syladex

const val APP_ID = "com.example.android"
