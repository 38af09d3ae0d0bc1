package com.fenrenex.app.subscriptions.promo1month

/**
 * Promotion name sent with analytics events from the one-month promo screen.
 */
const val ANALYTICS_PROMOTION_NAME = ".99 One Month Trial"
