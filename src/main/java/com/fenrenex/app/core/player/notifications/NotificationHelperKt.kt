/*
 * Action strings for the ad notification's play/pause service intent: PAUSE_AD while an ad plays,
 * RESUME_AD while paused.
 */
@file:JvmName("NotificationHelperKt")

package com.fenrenex.app.core.player.notifications

const val NOTIFICATION_ACTION_RESUME_AD = "NOTIFICATION_ACTION_RESUME_AD"
const val NOTIFICATION_ACTION_PAUSE_AD = "NOTIFICATION_ACTION_PAUSE_AD"
