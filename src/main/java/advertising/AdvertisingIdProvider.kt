package advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** The device's advertising id from Play services, or null where it can't be read. */
class AdvertisingIdProvider private constructor(private val context: Context) {

    fun advertisingId(): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: Exception) {
        null
    }

    companion object {
        fun get(context: Context) = AdvertisingIdProvider(context.applicationContext)
    }
}
