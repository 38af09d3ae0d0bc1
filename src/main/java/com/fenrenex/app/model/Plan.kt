package com.fenrenex.app.model

enum class Plan(val rawName: String) {
    FREE("Free"),
    PREMIUM("Premium"),
    PREMIUM_TRIAL_OPT_IN("Premium_trial_opt_in"),
    PREMIUM_TRIAL_OPT_OUT("Premium_trial_opt_out");

    
    /**
     * Returns true if user is on [PREMIUM] or [PREMIUM_TRIAL_OPT_OUT] plan
     */
    val isPremium: Boolean
        get() = this == PREMIUM || this == PREMIUM_TRIAL_OPT_OUT

    companion object {
        /**
         * Matches rawName exactly and case-sensitively; a null or unknown name returns null rather
         * than throwing.
         */
        fun fromPlanName(planName: String?) = values()
            .firstOrNull { it.rawName == planName }
    }
}
