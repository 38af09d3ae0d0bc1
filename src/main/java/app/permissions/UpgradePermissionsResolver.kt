/*
 * Chooses a user's upgrade permissions from their account state, granting every upgrade to free
 * users, looking up subscribed users by plan product id, and granting none otherwise.
 */
package app.permissions

import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.UserState

class UpgradePermissionsResolver {

    private fun defaultPermissions() = UpgradePermissions(
        upgradeToBasicAudioAllowed = false,
        upgradeToPremiumAudioAllowed = false,
        upgradeToPremiumAudioPlusVideoMonthlyAllowed = false,
        upgradeToPremiumAudioPlusVideoYearlyAllowed = false
    )

    /**
     * A product id missing from the table falls back to all-false permissions, so an unlisted plan
     * offers no upgrades.
     */
    private fun permissionsForPlan(user: FenrenexUser): UpgradePermissions {
        val plan = user.planProductId
        return UpgradePermissions.permissionsByProductId.getOrDefault(plan, defaultPermissions())
    }

    fun permissionsFor(user: FenrenexUser): UpgradePermissions {
        // Any state other than Free or Subscribed falls to else and gets no upgrades.
        return when (val state = user.state) {
            is UserState.Free -> UpgradePermissions(
                upgradeToBasicAudioAllowed = true,
                upgradeToPremiumAudioAllowed = true,
                upgradeToPremiumAudioPlusVideoMonthlyAllowed = true,
                upgradeToPremiumAudioPlusVideoYearlyAllowed = true
            )
            is UserState.Subscribed -> permissionsForPlan(user)
            else -> defaultPermissions()
        }
    }
}
