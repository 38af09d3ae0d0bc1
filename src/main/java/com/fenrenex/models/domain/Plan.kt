/*
 * Maps raw plan names to plan values and tells which plans count as premium.
 */
package com.fenrenex.models.domain

enum class Plan(val rawName: String) {
    FREE("Free"), PREMIUM("Premium"), @Deprecated("Deprecated plan") PREMIUM_TRIAL_OPT_IN("Premium_trial_opt_in"), PREMIUM_TRIAL_OPT_OUT("Premium_trial_opt_out");

    /**
     * The opt-in trial is not premium; only PREMIUM and the opt-out trial are.
     */
    fun isPremium(): Boolean {
        return this == PREMIUM || this == PREMIUM_TRIAL_OPT_OUT
    }

    companion object {

        /**
         * Matching is exact, so null, unknown or differently cased names yield null.
         */
        fun fromPlanName(rawName: String?): Plan? {
            return when (rawName) {
                FREE.rawName -> FREE
                PREMIUM.rawName -> PREMIUM
                PREMIUM_TRIAL_OPT_IN.rawName -> PREMIUM_TRIAL_OPT_IN
                PREMIUM_TRIAL_OPT_OUT.rawName -> PREMIUM_TRIAL_OPT_OUT
                else -> null
            }
        }
    }

}
