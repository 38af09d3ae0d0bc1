/*
 * Creates Material Snackbars and styles them in one shared way. Every entry point passes its
 * Snackbar to resolveSnackBarFontAndColor; the favorites and recommended-tracks variants also call
 * resolveSnackBarPosition, which sets side margins and lifts the bar above the mini player in the
 * MINIPLAYER state. Margins only change when the Snackbar view has CoordinatorLayout or
 * FrameLayout params.
 */
package com.fenrenex.core.shared.snackbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.ResourceIds
import com.google.android.material.snackbar.Snackbar
import com.fenrenex.core.shared.MiniPlayerViewUtils
import com.fenrenex.core.shared.R
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.core.util.LocaleProvider
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.ui.PlayersLayoutState

/**
 * Horizontal margin in pixels, truncated from the dimension's float value.
 */
private fun getSnackBarHorizontalMargin(context: Context): Int {
    val res = context.resources
    return res.getDimension(R.dimen.activity_horizontal_margin)
        .toInt()
}

/**
 * Bottom offset that clears the mini player: its height plus the horizontal margin, each truncated
 * separately, so 64.6px and 16.5px give 80 rather than 81.
 */
private fun getSnackBarBottomMarginWhenInMiniPlayer(context: Context): Int {
    val res = context.resources
    val miniPlayerHeightResId: Int = MiniPlayerViewUtils.getMiniPlayerHeightResId(context)
    return res.getDimension(miniPlayerHeightResId).toInt() + res.getDimension(R.dimen.activity_horizontal_margin)
        .toInt()
}

/**
 * No margins or connectivity check here; styling defaults to Info and duration to short.
 */
fun showSnackBar(
    rootView: View,
    context: Context,
    snackBarText: String,
    type: SnackbarType = SnackbarType.Info,
    length: Int = Snackbar.LENGTH_SHORT
) {
    Snackbar.make(rootView, snackBarText, length).apply {
        resolveSnackBarFontAndColor(context, this, type)
    }.show()
}

/**
 * Always success-styled; a null state keeps the default bottom margin, and the Snackbar is only
 * shown when DeviceUtil.isConnected returns true.
 */
fun showSnackBarForFavorites(
    rootView: View,
    state: PlayersLayoutState?,
    context: Context,
    favoriteType: FavoriteType,
    added: Boolean,
    localeProvider: LocaleProvider
) {
    val snackbarText = resolveSnackBarTitle(context, favoriteType, added, localeProvider)
    Snackbar.make(rootView, snackbarText, Snackbar.LENGTH_SHORT).apply {
        SnackbarType.Success.also { type -> resolveSnackBarFontAndColor(context, this, type) }
        resolveSnackBarPosition(state, this)
        if (DeviceUtil.isConnected(context)) {
            show()
        }
    }
}

fun showSnackBarForRecommendedTracks(
    rootView: View,
    context: Context,
    text: String,
    extraAction: () -> Unit,
) {
    // Indefinite, so the bar stays until its action is tapped or it is dismissed elsewhere;
    // positioning always assumes the mini player is showing.
    val snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_INDEFINITE)
    (snackbar.view.findViewById<View>(ResourceIds.snackbarText) as TextView).maxLines = 5
    resolveSnackBarFontAndColor(context, snackbar, SnackbarType.Info)
    resolveSnackBarPosition(PlayersLayoutState.MINIPLAYER, snackbar)
    snackbar
        .setActionTextColor(context.resources.getColor(R.color.white))
        .setAction(R.string.snackbar_got_it) {
            // Dismissing first means the bar goes away even if extraAction throws.
            snackbar.dismiss()
            extraAction()
        }
        .show()
}

/**
 * Text left padding becomes the vertical margin dimension minus the padding already there, for
 * example 16px minus 6px gives 10px, with the other sides zeroed; since the result depends on the
 * current padding, a second call on the same Snackbar changes it again, to 6px. The action button
 * gets the full dimension on its left.
 */
fun resolveSnackBarFontAndColor(context: Context, snackBar: Snackbar, type: SnackbarType) {
    snackBar.view.apply {
        (findViewById(R.id.snackbar_text) as TextView).apply {
            setPadding(context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin) - paddingLeft, 0, 0, 0)
            typeface = ResourcesCompat.getFont(context, R.font.gt_eesti_pro_display_regular)
            setTextColor(ContextCompat.getColor(context, type.textColor))
        }
        setBackgroundColor(ContextCompat.getColor(context, type.backgroundColor))
        (findViewById(R.id.snackbar_action) as Button).setPadding(
            context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin),
            0,
            0,
            0
        )
    }
}

/**
 * Side margins always apply; a null or non-MINIPLAYER state keeps the existing bottom margin.
 */
private fun resolveSnackBarPosition(state: PlayersLayoutState?, snackbar: Snackbar) {
    if (state == PlayersLayoutState.MINIPLAYER) {
        applyVerticalMargin(snackbar)
    }
    applyHorizontalMargin(snackbar)
}

private fun applyVerticalMargin(snackbar: Snackbar) {
    tryGetLayoutParams(snackbar)?.let { params ->
        val bottomMarginWhenInMiniPlayer = getSnackBarBottomMarginWhenInMiniPlayer(snackbar.context)
        params.bottomMargin = bottomMarginWhenInMiniPlayer
        // Reassigning the params makes the view lay out again with the new margin.
        snackbar.view.layoutParams = params
    }
}

private fun applyHorizontalMargin(snackbar: Snackbar) {
    tryGetLayoutParams(snackbar)?.let { params ->
        val horizontalMargin = getSnackBarHorizontalMargin(snackbar.context)
        params.leftMargin = horizontalMargin
        params.rightMargin = horizontalMargin
        snackbar.view.layoutParams = params
    }
}

/**
 * CoordinatorLayout params are tried before FrameLayout params; any other type yields null, and
 * the margin helpers then change nothing.
 */
private fun tryGetLayoutParams(snackbar: Snackbar): ViewGroup.MarginLayoutParams? {
    var params: ViewGroup.MarginLayoutParams? = snackbar.view.layoutParams as? CoordinatorLayout.LayoutParams
    if (params == null) {
        params = snackbar.view.layoutParams as? FrameLayout.LayoutParams
    }
    return params
}

private fun resolveSnackBarTitle(
    context: Context,
    type: FavoriteType,
    added: Boolean,
    localeProvider: LocaleProvider
): String {
    var fieldName = ""
    when (type) {
        FavoriteType.RECORDING -> {
            fieldName = context.resources.getString(R.string.collection_category_recordings)
        }
        FavoriteType.PLAYLIST -> {
            fieldName = context.resources.getString(R.string.collection_category_playlists)
        }
        FavoriteType.TRACK -> {
            fieldName = context.resources.getString(R.string.collection_category_tracks)
        }
        FavoriteType.ALBUM -> {
            fieldName = context.resources.getString(R.string.collection_category_albums)
        }
    }
    // The label is lowercased for every user locale except exactly "de-DE", using the device
    // default locale rather than the user one; a label "Albums" would become "albums".
    if (localeProvider.userLocale != "de-DE") {
        fieldName = fieldName.lowercase(java.util.Locale.getDefault())
    }
    return when (added) {
        true -> context.resources.getString(R.string.added_to_collection, fieldName)
        false -> context.resources.getString(R.string.removed_from_collection, fieldName)
    }
}
