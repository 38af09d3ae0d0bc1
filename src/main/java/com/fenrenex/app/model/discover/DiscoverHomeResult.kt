/*
 * Top-level discover home result holding the list of discover groups.
 */
package com.fenrenex.app.model.discover

data class DiscoverHomeResult(
        val results: List<DiscoverGroup>
)
