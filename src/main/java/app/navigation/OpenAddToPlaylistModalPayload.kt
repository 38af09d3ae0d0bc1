/*
 * Pairs a list of track ids with a Destination that is held as the back-stack source.
 */
package app.navigation

import app.destinations.Destination

internal data class OpenAddToPlaylistModalPayload(
    val trackIds: List<String>,
    val backStackSource: Destination,
)
