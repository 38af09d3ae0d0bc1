/*
 * Builds the fixed list of three top-level browsable entries for the auto tab (moods, collection,
 * recent), each with a localized title and a drawable icon. The list is built once, on the first
 * getMediaItems call, and that same list is returned on every later call. Login state, read from
 * the credential store at build time, picks the content style for moods and recent, while
 * collection is always compact.
 */
package app.autotab

import android.content.Context
import app.auto.browse.ImageResources
import app.auto.browse.StringResources
import app.browse.BrowsableItem.AutoBrowsable
import app.browse.BrowsableItem.ContentStyle
import app.browse.BrowsableItem.ItemImage
import credentials.CredentialManager

internal class AutoTabMediaSource(
    private val appContext: Context,
    private val credentialStorage: CredentialManager
) {

    /**
     * By default, lazy synchronizes the first build, so the token is read only once; a later login
     * or logout does not change the styles this instance returns.
     */
    private val items by lazy { buildMediaItems() }

    fun getMediaItems(): List<AutoBrowsable> = items

    private fun buildMediaItems(): List<AutoBrowsable> {
        // Only emptiness is checked: any non-empty token counts as logged in, and an empty one
        // makes all three entries compact.
        val isLoggedIn = credentialStorage.getAccessToken().isNotEmpty()

        // The entries appear in the order listed, and their id strings must match whatever code
        // resolves these browsable ids.
        return listOf(
            AutoBrowsable(
                browsableId = "AUTO_TAB_MOODS_MEDIA_ID",
                title = appContext.getString(StringResources.auto_tab_moods),
                image = ItemImage.DrawableImage(ImageResources.moods),
                contentStyle = if (isLoggedIn) ContentStyle.Standard else ContentStyle.Compact
            ),
            AutoBrowsable(
                browsableId = "AUTO_TAB_COLLECTION_MEDIA_ID",
                title = appContext.getString(StringResources.auto_tab_collection),
                image = ItemImage.DrawableImage(ImageResources.collection),
                contentStyle = ContentStyle.Compact
            ),
            AutoBrowsable(
                browsableId = "AUTO_TAB_RECENT_MEDIA_ID",
                title = appContext.getString(StringResources.auto_tab_recent),
                image = ItemImage.DrawableImage(ImageResources.recent),
                contentStyle = if (isLoggedIn) ContentStyle.Standard else ContentStyle.Compact
            )
        )
    }
}
