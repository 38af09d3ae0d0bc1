/*
 * Wraps a raw id string so ids keep a distinct type.
 */
package com.fenrenex.models.domain

data class TelraTorId(val value: String)
