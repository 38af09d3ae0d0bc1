/*
 * Reads a plugin call's required "category" option as a Category, throwing IOException if absent
 * or unknown.
 */
@file:JvmName("CategoryKt")

package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.PluginCall
import java.io.IOException

fun PluginCall.getCategory(): Category {
    if (!hasOption("category")) throw IOException("Please provide a category")
    return Category.fromValue(getString("category"))
}
