/*
 * Pairs a message bubble's message with its display type.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

data class ToastMessage(
    val message: MessageBubbleMessage,
    val type: MessageBubbleType
)
