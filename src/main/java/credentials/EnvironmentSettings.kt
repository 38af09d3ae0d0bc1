/*
 * Exposes per-environment settings. Most are read lazily from JNIWrapper on first access and
 * cached after that. Values that differ per environment choose one of two wrapper values depending
 * on whether the environment is Production or Staging. Any other Environment subtype throws
 * IllegalStateException from error() the first time such a property is read, not at construction.
 */
package credentials

import com.fenrenex.core.env.Environment
import com.fenrenex.core.env.Production
import com.fenrenex.core.env.Staging
import com.fenrenex.secure.JNIWrapper

class EnvironmentSettings constructor(private val jniWrapper: JNIWrapper, private val environment: Environment) {

    val baseKey: String by lazy { jniWrapper.nativeValue1 }
    val secretKey: String by lazy { jniWrapper.nativeValue6 }
    val serverUrl: String by lazy {
        when (environment) {
            is Production -> jniWrapper.nativeValue7
            is Staging -> jniWrapper.nativeValue8
            else -> error("Unknown env $environment")
        }
    }
    /**
     * Built on first access from a two-value group chosen by environment.
     */
    val appCredentials: IntercomCredentials by lazy { buildAppCredentials() }
    val apiUrl: String by lazy {
        when (environment) {
            is Production -> jniWrapper.nativeValue9
            is Staging -> jniWrapper.nativeValue10
            else -> error("Unknown env $environment")
        }
    }

    val websocketUrl: String by lazy {
        when (environment) {
            is Production -> jniWrapper.nativeValue11
            is Staging -> jniWrapper.nativeValue12
            else -> error("Unknown env $environment")
        }
    }
    val appId: String by lazy { jniWrapper.nativeValue13 }
    val appSecret: String by lazy { jniWrapper.nativeValue14 }

    /**
     * The key the YouTube player starts with. The tree holds no value for it, so it is a setting on
     * this machine: the system property fenrenex.youtube.key, empty when unset.
     */
    val youTubeApiKey: String = System.getProperty("fenrenex.youtube.key") ?: ""


    private fun buildAppCredentials(): IntercomCredentials {
        val values = when (environment) {
            is Production -> jniWrapper.nativeValueList1
            is Staging -> jniWrapper.nativeValueList2
            else -> error("Unknown env $environment")
        }
        // Example: values [a, b] give appId a and apiKey b. Fewer than two values throw an index
        // exception here.
        return IntercomCredentials(values[0], values[1])
    }

}
