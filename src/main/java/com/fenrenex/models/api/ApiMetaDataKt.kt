/*
 * First page means no cursor, or a cursor without a previous link.
 */
@file:JvmName("ApiMetaDataKt")

package com.fenrenex.models.api

fun Meta.isFirstPage(): Boolean = cursor?.prev == null
