/*
 * Wraps the discover home request's body: the raw discover groups in its results list.
 */
package com.fenrenex.app.features.discover.domain

data class GetDiscoverResponse(
        val results: List<DiscoverGroupRaw>
)
