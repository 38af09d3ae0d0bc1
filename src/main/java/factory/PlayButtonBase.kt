package factory

import android.content.Context
import android.os.Process

/**
 * Decides whether a media browser client may connect: this app, the system, or a package that
 * really owns the uid it calls from.
 */
class PlayButtonBase(private val context: Context) {

    fun isValid(callingPackage: String, callingUid: Int): Boolean =
        callingUid == Process.myUid() ||
            callingUid == Process.SYSTEM_UID ||
            context.packageManager.getPackagesForUid(callingUid)?.contains(callingPackage) == true
}
