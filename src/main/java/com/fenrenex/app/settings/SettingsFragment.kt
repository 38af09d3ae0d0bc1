/*
 * Declares the IS_PASSWORD_SET key, whose value equals its own name.
 */
package com.fenrenex.app.settings

const val IS_PASSWORD_SET = "IS_PASSWORD_SET"
