/*
 * Shorthand extensions that get a LayoutInflater from a Context or from a view's context.
 */
package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View

fun Context.inflaterFrom(): LayoutInflater = LayoutInflater.from(this)

fun View.inflaterFromView(): LayoutInflater = LayoutInflater.from(context)
