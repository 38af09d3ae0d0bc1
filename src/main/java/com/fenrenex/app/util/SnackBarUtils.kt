/*
 * Builds and shows Material snackbars for favorite changes, hints with a confirm button, and plain
 * messages. Each entry point creates a Snackbar and restyles its text, action button and
 * background through resolveSnackBarFontAndColor. Most entry points then shift it above the mini
 * player and add side margins through resolveSnackBarPosition before showing it. The favorite and
 * FAB variants show nothing while DeviceUtil reports no connection.
 */
package com.fenrenex.app.util

import android.content.Context
import android.view.View
import android.widget.Button
import com.fenrenex.app.core.utils.LocaleProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.fenrenex.app.R
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.ui.PlayersLayoutState
import java.util.Locale

/**
 * Shows a short-lived snackbar whose text comes from resolveSnackBarTitle: the added or removed
 * message for the matching collection category.
 */
fun showSnackBarForFavorites(rootView: View, playersLayoutState: PlayersLayoutState?, context: Context, favoriteType: FavoriteType, isFavorite: Boolean, localeProvider: LocaleProvider) {
    val snackbar =
        Snackbar.make(rootView, resolveSnackBarTitle(context, favoriteType, isFavorite, localeProvider), Snackbar.LENGTH_SHORT)
    resolveSnackBarFontAndColor(context, snackbar, false)
    resolveSnackBarPosition(context, playersLayoutState, snackbar)
    if (DeviceUtil.isConnected(context)) {
        snackbar.show()
    }
}

/**
 * The snackbar stays until its action is tapped, which dismisses it and then runs extraAction.
 * When offline, neither the snackbar nor extraAction runs.
 */
fun showSnackBarForFab(rootView: View, playersLayoutState: PlayersLayoutState?, context: Context, text: String, extraAction: () -> Unit) {
    val snackBar = Snackbar.make(rootView, text, Snackbar.LENGTH_INDEFINITE)
    resolveSnackBarFontAndColor(context, snackBar, false)
    resolveSnackBarPosition(context, playersLayoutState, snackBar)
    if (DeviceUtil.isConnected(context)) {
        snackBar
            .setActionTextColor(context.resources.getColor(R.color.white))
            .setAction(R.string.snackbar_got_it_fab) {
                snackBar.dismiss()
                extraAction()
            }
            .show()
    }
}

/**
 * Unlike the FAB variant, this one shows regardless of connectivity. It always uses the bright
 * background and the mini-player offset, and lets the message wrap to five lines.
 */
fun showSnackBarForRecommendedTracks(rootView: View, context: Context, text: String, extraAction: () -> Unit) {
    val snackBar = Snackbar.make(rootView, text, Snackbar.LENGTH_INDEFINITE)
    val snackbarTextId = R.id.snackbar_text
    snackBar.view.findViewById<TextView>(snackbarTextId).maxLines = 5
    resolveSnackBarFontAndColor(context, snackBar, true)
    resolveSnackBarPosition(context, PlayersLayoutState.MINIPLAYER, snackBar)
    snackBar
        .setActionTextColor(context.resources.getColor(R.color.white))
        .setAction(R.string.snackbar_got_it_fab) {
            snackBar.dismiss()
            extraAction()
        }
        .show()
}

/**
 * Only styles the snackbar; its position and margins stay at the Snackbar defaults.
 */
fun showSnackBar(rootView: View, context: Context, snackBarText: String, setBrightColor: Boolean = false) {
    val snackbar = Snackbar.make(rootView, snackBarText, Snackbar.LENGTH_SHORT)
    resolveSnackBarFontAndColor(context, snackbar, setBrightColor)
    snackbar.show()
}

/**
 * A null state or any state other than MINIPLAYER leaves the bottom margin untouched. The casts
 * need the view's params to be FrameLayout.LayoutParams and throw ClassCastException otherwise.
 */
private fun resolveSnackBarPosition(
    context: Context,
    playersLayoutState: PlayersLayoutState?,
    snackBar: Snackbar
) {
    playersLayoutState?.let {
        when (it) {
            // The bottom margin is the mini player height plus the horizontal margin, e.g. 56 + 16
            // = 72 px, so the snackbar sits above the mini player.
            PlayersLayoutState.MINIPLAYER -> {
                (snackBar.view.layoutParams as FrameLayout.LayoutParams).bottomMargin = context.resources.getDimension(R.dimen.miniplayer_height).toInt() + context.resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
                // Assigning the same params back makes the view request a new layout, so the
                // changed margin takes effect.
                snackBar.view.layoutParams = snackBar.view.layoutParams
            }
            else -> {
            }
        }
    }
    (snackBar.view.layoutParams as FrameLayout.LayoutParams).leftMargin = context.resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
    (snackBar.view.layoutParams as FrameLayout.LayoutParams).rightMargin = context.resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
    snackBar.view.layoutParams = snackBar.view.layoutParams
}

private fun resolveSnackBarFontAndColor(context: Context, snackBar: Snackbar, setBrightColor: Boolean) {
    val textView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)
    // The new left padding is the vertical margin minus the current left padding, e.g. 16 − 12 = 4
    // px. Top, right and bottom padding are set to 0.
    textView.setPadding(
        context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin) - textView.paddingLeft,
        0,
        0,
        0
    )
    textView.typeface = ResourcesCompat.getFont(context, R.font.gt_eesti_pro_display_regular)
    // setBrightColor selects the purple background; otherwise the shark color is used.
    if (setBrightColor) {
        snackBar.view.setBackgroundColor(context.resources.getColor(R.color.purple))
    } else {
        snackBar.view.setBackgroundColor(context.resources.getColor(R.color.shark))
    }
    // The action button gets the full vertical margin as left padding, with its other padding
    // zeroed.
    snackBar.view.findViewById<Button>(R.id.snackbar_action).setPadding(
        context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin),
        0,
        0,
        0
    )
}

/**
 * Maps the type to its category name, lowercases it for every locale except exactly "de-DE", and
 * inserts it into the added or removed string. The when covers all four FavoriteType values
 * without an else branch.
 */
private fun resolveSnackBarTitle(context: Context, favoriteType: FavoriteType, isFavorite: Boolean, localeProvider: LocaleProvider): String {
    var resultElementName = when (favoriteType) {
        FavoriteType.RECORDING -> context.resources.getString(R.string.collection_category_recordings)
        FavoriteType.PLAYLIST -> context.resources.getString(R.string.collection_category_playlists)
        FavoriteType.TRACK -> context.resources.getString(R.string.collection_category_tracks)
        FavoriteType.ALBUM -> context.resources.getString(R.string.collection_category_albums)
    }
    // German nouns keep their capitalisation
    if (localeProvider.getUserLocale() != "de-DE") {
        // Lowercasing uses the device default locale, not the user locale reported by
        // localeProvider.
        resultElementName = resultElementName.lowercase(Locale.getDefault())
    }
    return if (isFavorite) {
        context.resources.getString(R.string.added_to_collection, resultElementName)
    } else {
        context.resources.getString(R.string.removed_from_collection, resultElementName)
    }
}
