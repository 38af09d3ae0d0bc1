/*
 * Pairs an artist's name with that artist's about data as one value.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about

import com.fenrenex.app.features.browse.category.data.model.ArtistAbout

data class AboutContent(val artistName: String,
                        val artistAbout: ArtistAbout)
