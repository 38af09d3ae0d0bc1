/*
 * Builds an Environment from values read through JNIWrapper. The build config's environment name
 * chooses Staging or Production, and the first three grouped values become the shared
 * EnvCredentials.
 */
package credentials

import com.fenrenex.core.env.BuildConfigWrapper
import com.fenrenex.core.env.BuildType
import com.fenrenex.core.env.EnvCredentials
import com.fenrenex.core.env.Environment
import com.fenrenex.core.env.Production
import com.fenrenex.core.env.Staging
import com.fenrenex.secure.JNIWrapper

open class EnvironmentFactory {

    fun createEnvironment(jniWrapper: JNIWrapper, buildConfigWrapper: BuildConfigWrapper): Environment {
        val (first, second, third) = jniWrapper.nativeValueGroup
        val credentials = createCredentials(first, second, third)

        // Only the exact lowercase names "staging" and "production" match; any other name throws.
        return when (buildConfigWrapper.environment) {
            "staging" -> Staging(credentials, jniWrapper.nativeValue5, jniWrapper.nativeValue3)
            "production" -> Production(credentials, jniWrapper.nativeValue4, jniWrapper.nativeValue2)
            else -> throw IllegalArgumentException("Unknown environment production")
        }
    }

    /**
     * A fixed production configuration with the "release" build type, for callers that have no
     * config from the build.
     */
    fun productionConfig(): BuildConfigWrapper =
        BuildConfigWrapper("production", BuildType.getByName("release"))

    private fun createCredentials(first: String, second: String, third: String): EnvCredentials =
        EnvCredentials(first, second, third)
}
