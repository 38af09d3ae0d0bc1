/*
 * Turns a TelraTorFlyweight into a full TelraTor by copying its fields and leaving the list
 * argument empty.
 */
package com.fenrenex.models.domain.mapper

import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorFlyweight

fun TelraTorFlyweight.toTelraTor(): TelraTor {
    return TelraTor(
        this.id,
        this.title,
        this.imageUrl,
        this.createdAt,
        emptyList(),
        this.downloadStatus
    )
}
