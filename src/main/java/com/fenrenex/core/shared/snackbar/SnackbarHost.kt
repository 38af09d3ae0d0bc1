/*
 * Lets an activity supply the view Snackbars attach to: a custom view if given, else its content
 * view.
 */
package com.fenrenex.core.shared.snackbar

import android.app.Activity
import android.view.View

interface SnackbarHost {
    val activity: Activity?

    val customViewThatHostsSnackbar: View?
        get() = null

    val viewThatHostsSnackbar: View?
        get() = customViewThatHostsSnackbar ?: activity?.findViewById(android.R.id.content)
}
