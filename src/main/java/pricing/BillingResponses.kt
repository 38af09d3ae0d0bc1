package pricing

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * Sorts the billing library's response codes into the outcomes BillingManager acts on: transient
 * failures are worth another try, the others are not.
 */
object BillingResponses {

    enum class Outcome { OK, ALREADY_OWNED, RECOVERABLE, NON_RECOVERABLE, UNEXPECTED }

    fun mapResponseCode(responseCode: Int): Outcome = when (responseCode) {
        BillingResponseCode.OK -> Outcome.OK
        BillingResponseCode.ITEM_ALREADY_OWNED -> Outcome.ALREADY_OWNED
        BillingResponseCode.SERVICE_DISCONNECTED,
        BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingResponseCode.NETWORK_ERROR,
        BillingResponseCode.ERROR -> Outcome.RECOVERABLE
        BillingResponseCode.USER_CANCELED,
        BillingResponseCode.BILLING_UNAVAILABLE,
        BillingResponseCode.ITEM_UNAVAILABLE,
        BillingResponseCode.ITEM_NOT_OWNED,
        BillingResponseCode.DEVELOPER_ERROR,
        BillingResponseCode.FEATURE_NOT_SUPPORTED -> Outcome.NON_RECOVERABLE
        else -> Outcome.UNEXPECTED
    }

    fun isOk(outcome: Outcome): Boolean = outcome == Outcome.OK

    fun isAlreadyOwned(outcome: Outcome): Boolean = outcome == Outcome.ALREADY_OWNED

    fun isRecoverable(outcome: Outcome): Boolean = outcome == Outcome.RECOVERABLE

    fun isNonRecoverable(outcome: Outcome): Boolean = outcome == Outcome.NON_RECOVERABLE

    fun isUnexpected(outcome: Outcome): Boolean = outcome == Outcome.UNEXPECTED
}
