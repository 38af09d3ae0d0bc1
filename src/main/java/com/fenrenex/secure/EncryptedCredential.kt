/*
 * A serializable pair of strings holding an encrypted value with its IV; @Keep keeps the class
 * from being removed or renamed by code shrinking.
 */
package com.fenrenex.secure

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EncryptedCredential(
    val iv: String,
    val data: String
)
