/*
 * A page is first when it has no cursor or its cursor has no prev.
 */
package com.fenrenex.app.model

val Meta.isFirstPage get() =  cursor?.prev == null
