/*
 * Raw numbers for the three stream quality levels, highest first.
 */
package com.fenrenex.models.domain

const val LOSSLESS_QUALITY = 90

const val HIGH_QUALITY = 70

const val NORMAL_QUALITY = 50
