/*
 * Supplies a fixed maximum playlist title length of 64 characters.
 */
package com.fenrenex.app.features.telrator.presentation.policies

import javax.inject.Inject

class MaxPlaylistTitleLengthPolicy @Inject constructor() {
   operator fun invoke() = 64
}
