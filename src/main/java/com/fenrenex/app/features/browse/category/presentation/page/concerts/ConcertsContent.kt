/*
 * Bundles an artist name with that artist's concerts for one screen update.
 */
package com.fenrenex.app.features.browse.category.presentation.page.concerts

import com.fenrenex.app.features.browse.category.data.model.Concert

data class ConcertsContent(
    val artistName: String,
    val concerts: List<Concert>)
