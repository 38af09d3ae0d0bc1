/*
 * Declares PromoScreenView, an empty marker interface with no members.
 */
package com.fenrenex.app.features.subscriptions.promo3months

interface PromoScreenView
