/*
 * Splits participants by type: names of those typed "composer", or of all others, joined with ",
 * ". If none match, the result is an empty string.
 */
@file:JvmName("GchItemAdapterKt")

package com.fenrenex.app.features.discover.gch

import com.fenrenex.app.common.domain.model.Participant

fun List<Participant>.asOneLinePerformers(): String = filter { it.type != "composer" }.map { it.name }.joinToString(", ")

fun List<Participant>.asOneLineComposers(): String = filter { it.type == "composer" }.map { it.name }.joinToString(", ")
