/*
 * Asks the Play Install Referrer service for this install's referrer details and saves them into
 * InstallReferrerTimestamps, where AttributionInfoProvider later reads them. fetchInstallReferrer
 * only starts the connection, and the results arrive later in the listener. The listener stores
 * values only when setup reports OK; for any other response it just logs the code.
 */
package attribution

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import installreferrer.InstallReferrerTimestamps
import timber.log.Timber

internal class InstallReferrerFetcher(
    private val repository: InstallReferrerTimestamps,
    private val context: Context
) {

    fun fetchInstallReferrer() {
        // A new client is built on each call, and the listener keeps it so it can read the details
        // and end the connection.
        val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(ReferrerStateListener(referrerClient))
    }

    inner class ReferrerStateListener(private val client: InstallReferrerClient) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerResponse.OK -> {
                    try {
                        val response: ReferrerDetails = client.installReferrer
                        // An empty referrer string is stored as null, so readers see it the same
                        // as no referrer.
                        repository.setReferrerUrl(response.installReferrer?.takeIf { it.isNotEmpty() })
                        // Timestamps are in seconds, and zero or negative values are stored as
                        // null rather than as a time.
                        repository.setReferrerClickTimestamp(
                            response.referrerClickTimestampSeconds.takeIf { it > 0 }
                        )
                        repository.setAppInstallTimestamp(
                            response.installBeginTimestampSeconds.takeIf { it > 0 }
                        )
                    } catch (ex: Exception) {
                        // A failure while reading details is only logged, and any values set
                        // before the failure stay stored.
                        Timber.e(ex, "Failed to get referrer")
                    } finally {
                        // Runs after both success and failure, so the connection that
                        // fetchInstallReferrer opened is released once the details have been read.
                        client.endConnection()
                    }
                }
                InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    Timber.e("Install Referrer API not supported on this device")
                }
                InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    Timber.e("Unable to connect to Install Referrer service")
                }
                else -> {
                    Timber.e("Install Referrer response code: $responseCode")
                }
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
            Timber.d("Install Referrer service disconnected")
        }
    }
}
