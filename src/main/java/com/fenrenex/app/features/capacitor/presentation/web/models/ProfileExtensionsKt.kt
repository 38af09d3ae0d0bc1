/*
 * Opens an artist profile from a web call: it reads the required profileId and turns an id into a
 * BrowseCategoryActivity intent.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import android.content.Context
import android.content.Intent
import com.getcapacitor.PluginCall
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage
import com.fenrenex.app.features.capacitor.presentation.web.helper.getStringFieldOrThrowException
import java.io.IOException

fun String.createIntentToProfilePage(
    context: Context,
    selectedPage: BrowseCategoryPage?
): Intent {
    // A null page falls back to the About page.
    val pageToOpen = selectedPage ?: BrowseCategoryPage.About

    // The receiver string is the artist id; the name is left empty and the category type is fixed
    // to "artists".
    return BrowseCategoryActivity.createIntentForArtist(
        context = context,
        id = this,
        artistName = "",
        selectPage = pageToOpen,
        browserCategoryType = "artists"
    )
}

@Throws(
    IOException::class
)
fun PluginCall.getProfileId() = this.getStringFieldOrThrowException("profileId")
