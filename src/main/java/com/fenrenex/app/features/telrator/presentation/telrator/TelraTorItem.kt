package com.fenrenex.app.features.telrator.presentation.telrator

import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

/** One row of the add-to-playlist list: the playlist, whether it shows a spinner, whether it takes clicks. */
data class TelraTorItem(val playlist: TelraTorFlyweight, val showProgress: Boolean, val enabled: Boolean)
