/*
 * Parses a call's required "cloudConfigKey" option into a CloudConfigKey.
 */
package app.navigation

import app.capacitor3.getRequiredString
import com.getcapacitor.PluginCall

fun PluginCall.readCloudConfigKey() = CloudConfigKey.parse(getRequiredString("cloudConfigKey"))
