package app.subscription.resources

import com.fenrenex.app.R

object AppStrings {
    val renewalDate = R.string.subscription_renewal_date
    val supportMessage = R.string.subscription_support_message
    val retryTitle = R.string.subscription_retry_title
    val retryDescription = R.string.subscription_retry_description
    val retryPositiveButton = R.string.subscription_retry_positive
    val retryNegativeButton = R.string.subscription_retry_negative
    val planNameFormat = R.string.subscription_plan_name
    val helpUrl = R.string.support_center_url
    val upgradeTitle = R.string.subscription_upgrade_title
    val upgradeDescription = R.string.subscription_upgrade_description
    val upgradePositiveButton = R.string.subscription_upgrade_positive
    val upgradeNegativeButton = R.string.cancel
    val discountEndFormat = R.string.subscription_discount_end
    val upgradeAction = R.string.subscription_upgrade_action
    val cancelSubscription = R.string.subscription_cancel
    val noDiscountEndText = R.string.subscription_no_discount_end
    val cancelationNoteHtml = R.string.subscription_cancelation_note
    val expiresOn = R.string.subscription_expires_on
}
