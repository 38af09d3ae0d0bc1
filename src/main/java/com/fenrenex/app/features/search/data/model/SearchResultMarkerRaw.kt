/*
 * Common supertype of the search result classes, joining them to the polymorphic JSON entity
 * contract.
 */
package com.fenrenex.app.features.search.data.model

import com.fenrenex.app.features.search.data.PolymorphicJsonEntity

interface SearchResultMarkerRaw: PolymorphicJsonEntity {
}
