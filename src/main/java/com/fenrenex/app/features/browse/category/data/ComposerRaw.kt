/*
 * Raw composer entry whose fields are both nullable, although toUiModel requires a non-null id.
 */
package com.fenrenex.app.features.browse.category.data

data class ComposerRaw(
    val id: String? = null,
    val name: String? = null
)
