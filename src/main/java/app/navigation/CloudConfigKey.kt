/*
 * Cloud config keys parsed from text by exact, case-sensitive constant name; null or unknown
 * values throw IllegalArgumentException.
 */
package app.navigation

enum class CloudConfigKey {
    WebTicketPurchaseEnabled;

    companion object {
        fun parse(value: String?) = values().find { it.name == value }
            ?: throw IllegalArgumentException("The given value $value does not match any CloudConfigKey.")
    }
}
