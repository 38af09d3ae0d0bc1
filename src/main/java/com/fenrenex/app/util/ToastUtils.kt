package com.fenrenex.app.util

import android.content.Context
import android.widget.Toast

fun Context.showErrorToast(messageText: String, duration: Int = Toast.LENGTH_SHORT): Toast =
    Toast.makeText(this, messageText, duration).apply { show() }

fun Context.showInfoToast(messageText: String, duration: Int = Toast.LENGTH_SHORT): Toast =
    Toast.makeText(this, messageText, duration).apply { show() }

@JvmName("showErrorToastIn")
fun showErrorToast(context: Context, messageText: String, duration: Int = Toast.LENGTH_SHORT): Toast =
    context.showErrorToast(messageText, duration)

@JvmName("showInfoToastIn")
fun showInfoToast(context: Context, messageText: String, duration: Int = Toast.LENGTH_SHORT): Toast =
    context.showInfoToast(messageText, duration)
