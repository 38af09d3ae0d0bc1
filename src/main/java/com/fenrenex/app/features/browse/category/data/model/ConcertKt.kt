/*
 * Joins composer names into one comma-separated line, so names A and B give "A, B" and an empty
 * list gives "".
 */
@file:JvmName("ConcertKt")

package com.fenrenex.app.features.browse.category.data.model

fun List<Composer>.asOneLine(): String {
    return map { it.name }.joinToString(", ")
}
