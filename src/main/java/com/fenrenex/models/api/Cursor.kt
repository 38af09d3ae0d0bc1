/*
 * Pagination cursor with optional tokens for the next and previous pages.
 */
package com.fenrenex.models.api

import java.io.Serializable

data class Cursor(val next: String?, val prev: String?) : Serializable
