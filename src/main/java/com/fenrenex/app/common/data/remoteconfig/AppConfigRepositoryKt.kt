/*
 * Reads the trial opt-out days from the in-memory config on each access, as a Long, with 14 by
 * default.
 */
package com.fenrenex.app.common.data.remoteconfig

val TRIAL_OPT_OUT_DAYS: Long
    get() {
        val subscriptionTrialOptOutDays: Long
        subscriptionTrialOptOutDays = AppConfigRepository
                .getInMemoryConfig().subscriptionTrialOptOutDays.value.toLong()
        return subscriptionTrialOptOutDays
    }
