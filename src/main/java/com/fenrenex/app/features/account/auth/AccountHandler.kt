/*
 * Stores and reads the app's sign-in record in the Android AccountManager: an account is added
 * with its auth token and an encrypted email in its user data, and each read looks up the first
 * account of the app's type. The encrypted email is decrypted with the environment's key, and the
 * access token can be fetched either blocking or through an Rx Observable that does its work on
 * the io scheduler and delivers results on the ui scheduler.
 */
package com.fenrenex.app.features.account.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.fenrenex.core.env.Environment
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.service.PlaybackService
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountHandler
@Inject
constructor(
    private val accountManager: AccountManager,
    private val schedulerProvider: SchedulerProvider,
    @AppContext private val context : Context,
    private val environment: Environment
) : BaseAccountHandler {

    override fun addAccount(authToken: String, encryptedEmail: String) {
        val account = Account(FENRENEX_ACCOUNT_NAME, ACCOUNT_TYPE)
        val bundle = Bundle()
        bundle.putString("USER_ENCRYPTED_EMAIL", encryptedEmail)
        // addAccountExplicitly stores authToken as the account password; setAuthToken then caches
        // it as the token that later token lookups return.
        accountManager.addAccountExplicitly(account, authToken, bundle)
        accountManager.setAuthToken(account, ACCOUNT_TYPE, authToken)
    }

    override fun getClearEmail() : String? {
        return getUserAccount()?.let { accountManager.getUserData(it, "USER_EMAIL") }
    }

    override fun getDecryptedEmail() : String? {
        return getUserAccount()?.let { accountManager.getUserData(it, "USER_ENCRYPTED_EMAIL") }?.let {
            AESDecrypt().decrypt(environment.emailEncryptionKey, it)
        }
    }

    /**
     * Returns the first account of the app's account type, if any
     */
    private fun getUserAccount(): Account? {
        val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
        return accounts.firstOrNull()
    }

    override fun deleteAccount() {
        getUserAccount()?.let {
            // removeAccountExplicitly exists only from API 22; older versions use the asynchronous
            // removeAccount with no callback or handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccountExplicitly(it)
            } else {
                accountManager.removeAccount(it, null, null)
            }

            // Playback is stopped only when an account was found and removed.
            context.stopService(Intent(context, PlaybackService::class.java))
        }
    }

    override fun invalidateToken(authToken: String) {
        accountManager.invalidateAuthToken(ACCOUNT_TYPE, authToken)
    }

    fun getAccessTokenBlocking(): String? {
        return getUserAccount()?.let {
            accountManager.blockingGetAuthToken(it, ACCOUNT_TYPE, false)
        }
    }

    fun getAccessTokenObservable(): Observable<String> {
        return if (getUserAccount() != null) {
            Observable.fromCallable {
                // A null token makes !! throw inside the callable, so subscribers receive it as an
                // error instead of it crashing the caller.
                getAccessTokenBlocking()!!
            }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        } else {
            Observable.error(IllegalStateException("Empty access token"))
        }
    }

    companion object {
        private const val ACCOUNT_TYPE = "com.fenrenex.android"
        const val FENRENEX_ACCOUNT_NAME = "FENRENEX"
        const val MIN_VALID_PASSWORD_LENGTH = 8
    }

}
