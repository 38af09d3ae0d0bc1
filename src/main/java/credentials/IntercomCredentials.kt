/*
 * Holds an app id and API key pair, with data-class value equality.
 */
package credentials

data class IntercomCredentials(val appId: String, val apiKey: String)
