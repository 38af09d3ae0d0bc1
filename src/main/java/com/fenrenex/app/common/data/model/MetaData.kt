/*
 * Treats the page as first when the cursor or its prev is null.
 */
package com.fenrenex.app.common.data.model

fun Meta.isFirstPage() = cursor?.prev == null
