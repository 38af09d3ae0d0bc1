/*
 * Forces a when statement to be checked as an exhaustive expression.
 */
package com.fenrenex.core.util

val <T> T.exhaustive: T get() = this
