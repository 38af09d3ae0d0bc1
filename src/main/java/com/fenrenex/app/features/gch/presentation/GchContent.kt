/*
 * Holds an optional category and event, both null by default.
 */
package com.fenrenex.app.features.gch.presentation

data class GchContent(val category:String? = null, val event:String? = null)
