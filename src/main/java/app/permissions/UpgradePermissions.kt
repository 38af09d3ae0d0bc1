/*
 * Describes which of four upgrade targets a user may move to, and holds a fixed table from plan
 * product id to those flags. The resolver reads this table for subscribed users, while
 * isAnyUpgradeAllowed folds the four flags into one answer.
 */
package app.permissions

/**
 * As a data class, two instances with the same four flags are equal, so results can be compared by
 * value.
 */
data class UpgradePermissions(
    val upgradeToBasicAudioAllowed: Boolean,
    val upgradeToPremiumAudioAllowed: Boolean,
    val upgradeToPremiumAudioPlusVideoMonthlyAllowed: Boolean,
    val upgradeToPremiumAudioPlusVideoYearlyAllowed: Boolean
) {
    /**
     * Rows pass the flags positionally in declaration order: basic audio, premium audio, monthly
     * audio plus video, yearly audio plus video, so reordering the constructor parameters would
     * silently change every row; for example, the standard.monthly row allows every upgrade except
     * basic audio.
     */
    companion object {
        // Upgrade permissions of subscribed users, keyed by their plan's product id
        val permissionsByProductId: Map<String, UpgradePermissions> = mapOf(
            "com.fenrenex.premium1" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.premium2" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.lossless.99.monthly" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.lossless.monthly" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.standard.monthly" to UpgradePermissions(
                false, true, true, true
            ),

            "com.fenrenex.standard.yearly" to UpgradePermissions(
                false, true, true, true
            ),

            "com.fenrenex.lossless.promo.monthly.2" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.lossless.yearly" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.lossless.yearly.2" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.standard.yearly.2" to UpgradePermissions(
                false, true, true, true
            ),

            "com.fenrenex.standard.promo.monthly.2" to UpgradePermissions(
                false, true, true, true
            ),

            "com.fenrenex.lossless.promo.onemonth.monthly.2" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.standard.monthly.2" to UpgradePermissions(
                false, true, true, true
            ),

            "com.fenrenex.lossless.monthly.2" to UpgradePermissions(
                false, false, true, true
            ),

            "com.fenrenex.gch.monthly" to UpgradePermissions(
                false, false, false, true
            ),

            "com.fenrenex.gch.yearly" to UpgradePermissions(
                false, false, false, false
            )
        )
    }

    /**
     * True when at least one flag is set; the gch.yearly row, with every flag false, yields false
     * here.
     */
    val isAnyUpgradeAllowed
        get() = upgradeToBasicAudioAllowed
                || upgradeToPremiumAudioAllowed
                || upgradeToPremiumAudioPlusVideoMonthlyAllowed
                || upgradeToPremiumAudioPlusVideoYearlyAllowed
}
