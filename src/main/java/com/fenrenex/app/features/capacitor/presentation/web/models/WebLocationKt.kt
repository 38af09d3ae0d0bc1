/*
 * Extension helpers that convert between WebLocation, string tags, route paths and MainActivity
 * tabs. addDestinationSpecificData adds a nested "locationSpecificData" object for destinations
 * that carry fields. toWebLocation parses a tag back into a destination, and toTab picks a tab
 * from a route prefix.
 */
@file:JvmName("WebLocationKt")

package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation.Blank
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation.Browse
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation.Discover
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation.DiscoverGroup
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation.GlobalConcertHall
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation.SubDiscoverPage
import com.fenrenex.app.features.main.MainActivity

fun JSObject.addDestinationSpecificData(webLocation: WebLocation) {
    when (webLocation) {
        is Discover -> {
            // A Discover without a slug adds no "locationSpecificData" key at all, rather than an
            // empty object.
            webLocation.scrollToCategorySlug?.let { scrollToCategorySlug ->
                put(
                    "locationSpecificData",
                    JSObject().apply {
                        put("scrollToCategorySlug", scrollToCategorySlug)
                    },
                )
            }
        }

        is DiscoverGroup -> {
            put(
                "locationSpecificData",
                JSObject().apply {
                    put("groupType", webLocation.groupType)
                    put("groupId", webLocation.groupId)
                },
            )
        }

        is SubDiscoverPage -> {
            put(
                "locationSpecificData",
                JSObject().apply {
                    put("pageId", webLocation.pageId)
                },
            )
        }

        // Blank, Browse and GlobalConcertHall carry no fields, so their JSObject holds only
        // "locationType".
        Blank -> Unit

        Browse -> Unit

        GlobalConcertHall -> Unit
    }
}

/**
 * "discoverGroup", "subDiscoverPage", any unknown string and null all fall back to a Discover with
 * no slug.
 */
fun String?.toWebLocation(): WebLocation {
    return when (this) {
        "browse" -> Browse
        "global_concert_hall" -> GlobalConcertHall
        "blank" -> Blank
        "discover" -> Discover()
        else -> Discover()
    }
}

fun String.toTab(): MainActivity.Tab? {
    return when {
        // Matching is by prefix, so "/discover/x" and "/discoverable" both give DISCOVER. Any
        // other path gives null.
        this.startsWith("/discover") -> MainActivity.Tab.DISCOVER
        this.startsWith("/browse") -> MainActivity.Tab.BROWSE
        else -> null
    }
}
