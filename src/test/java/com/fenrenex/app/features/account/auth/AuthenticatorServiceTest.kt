package com.fenrenex.app.features.account.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthenticatorServiceTest {

    /** The system finds the manifest's authenticator for the app's account type and binds it; it lets the account be removed and hands out no tokens of its own. */
    @Test
    fun theSystemBindsTheAuthenticatorOfTheAppsAccountType() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        val info = app.packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA).single().serviceInfo
        val xml = info.loadXmlMetaData(app.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME)
        while (xml.name != "account-authenticator") xml.next()
        assertEquals("com.fenrenex.android", xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"))

        intent.setClassName(app, info.name)
        val service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service::class.java), intent).create().get()
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(intent))
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER") // the caller is the system's account manager
        val answers = mutableListOf<Any>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answers += value.getBoolean(AccountManager.KEY_BOOLEAN_RESULT) }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) { answers += errorCode }
        }
        val account = Account(AccountHandler.FENRENEX_ACCOUNT_NAME, "com.fenrenex.android")
        authenticator.getAccountRemovalAllowed(response, account)
        authenticator.getAuthToken(response, account, "com.fenrenex.android", Bundle())
        assertEquals(listOf<Any>(true, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION), answers)
    }
}
