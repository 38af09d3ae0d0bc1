/*
 * Turns raw plan name strings into enum constants and tells which plans count as premium.
 */
package com.fenrenex.app.common.data.model

enum class Plan(val rawName: String) {
    FREE("Free"),
    PREMIUM("Premium"),
    PREMIUM_TRIAL_OPT_IN("Premium_trial_opt_in"),
    PREMIUM_TRIAL_OPT_OUT("Premium_trial_opt_out");

    /**
     * Only PREMIUM and PREMIUM_TRIAL_OPT_OUT count; FREE and PREMIUM_TRIAL_OPT_IN do not.
     */
    val isPremium: Boolean
        get() = this == PREMIUM || this == PREMIUM_TRIAL_OPT_OUT

    companion object {
        /**
         * Matching is exact and case-sensitive, so "premium" or null yields null.
         */
        fun fromPlanName(planName: String?): Plan? {
            return when {
                planName == FREE.rawName -> FREE
                planName == PREMIUM.rawName -> PREMIUM
                planName == PREMIUM_TRIAL_OPT_IN.rawName -> PREMIUM_TRIAL_OPT_IN
                planName == PREMIUM_TRIAL_OPT_OUT.rawName -> PREMIUM_TRIAL_OPT_OUT
                else -> null
            }
        }
    }

}
