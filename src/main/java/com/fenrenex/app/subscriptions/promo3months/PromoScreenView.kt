/*
 * Declares an empty interface with no members.
 */
package com.fenrenex.app.subscriptions.promo3months

interface PromoScreenView
