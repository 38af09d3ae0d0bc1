/*
 * Extension readers that take a video's type, hash and optional start timestamp from a Capacitor
 * plugin call's options. The type and hash readers throw IOException when the value is missing;
 * the type reader also throws when the value is unrecognised.
 */
package app.injection

import app.capacitor3.getOptionalInt
import app.capacitor3.getRequiredString
import com.getcapacitor.PluginCall
import java.io.IOException

@Throws(IOException::class)
fun PluginCall.readVideoType(): VideoType {
    return if (hasOption("videoType")) {
        // A key that is present with a null value passes the check and is then rejected by
        // fromValue.
        val videoTypeRaw = getString("videoType")
        VideoType.fromValue(videoTypeRaw)
    } else {
        throw IOException("Please pass a videoType. Received payload: $data")
    }
}

@Throws(IOException::class)
fun PluginCall.readVideoHash(): String {
    return getRequiredString("videoHash")
}

fun PluginCall.readStartTimestamp(): Int? {
    return getOptionalInt("startTimestamp")
}
