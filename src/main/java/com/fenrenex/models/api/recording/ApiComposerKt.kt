/*
 * Defines the placeholder composer used when comparing composers by id.
 */
@file:JvmName("ApiComposerKt")

package com.fenrenex.models.api.recording

val emptyApiComposer = ApiComposer("35368529", name = "-")
