package com.fenrenex.app.search.data

import com.fenrenex.app.data.model.PolymorphicJsonEntity

/**
 * Base interface for all objects a search request can return
 */
interface SearchResultEntity : PolymorphicJsonEntity
