/*
 * Holds a Serializable pair of nullable next and prev strings, either of which may be absent.
 */
package com.fenrenex.app.model

import java.io.Serializable

data class Cursor (
        val next: String?,
        val prev: String?
) : Serializable
