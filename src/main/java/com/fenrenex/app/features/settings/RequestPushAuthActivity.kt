/*
 * Shows a Compose screen while asking the system for the notification permission, and closes
 * itself once the permission result comes back, whatever that result is.
 */
package com.fenrenex.app.features.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.base.BaseActivity
import di.Injector
import javax.inject.Inject
import settings.injection.SettingsComposables
import app.common.PermissionManager

class RequestPushAuthActivity : BaseActivity() {

    @Inject
    lateinit var permissionUtils: PermissionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before permissionUtils is used two lines down, or the lateinit
        // field would throw.
        Injector.component(this)
            .inject(this)
        setContent(content = SettingsComposables.INSTANCE.requestPushAuthLambda as @Composable () -> Unit)
        permissionUtils.requestPermission(this, Manifest.permission.POST_NOTIFICATIONS, 1001)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant result is not inspected, so the activity finishes on any outcome.
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, RequestPushAuthActivity::class.java)
    }
}
