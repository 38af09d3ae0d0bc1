package com.fenrenex.app.features.capacitor.presentation.web.models

import androidx.annotation.Keep
import com.fenrenex.models.WebLocation
import java.io.Serializable

/**
 * Holds a single web path destination, made java.io.Serializable so it can be stored as a
 * serialized object.
 */
@Keep
data class ZenveTra(
    val destination: WebLocation.PathName
) : Serializable
