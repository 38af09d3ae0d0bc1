/*
 * Wraps Android runtime-permission calls for a single permission: classifying its current status,
 * requesting it, and opening this app's system settings page. A caller can use the status to
 * choose between requesting again and sending the user to settings.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionManager {
    enum class PermissionStatus {
        GRANTED,
        DENIED_BY_USER, // Can show rationale
        BLOCKED_OR_NEVER_ASKED // Cannot show rationale / permanently denied
    }

    companion object

    fun checkPermissionStatus(activity: Activity, permissionKey: String): PermissionStatus {
        return when {
            ContextCompat.checkSelfPermission(activity, permissionKey) == PackageManager.PERMISSION_GRANTED ->
                PermissionStatus.GRANTED
            // Reached only when the permission is not granted. The rationale flag is false both
            // before the first request and after a permanent denial, so those cases share one
            // status.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionKey) ->
                PermissionStatus.DENIED_BY_USER
            else -> PermissionStatus.BLOCKED_OR_NEVER_ASKED
        }
    }

    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    fun requestPermission(activity: Activity, permissionKey: String, requestCode: Int) {
        // The result arrives in the activity's permission-result callback, tagged with
        // requestCode.
        ActivityCompat.requestPermissions(activity, arrayOf(permissionKey), requestCode)
    }
}
