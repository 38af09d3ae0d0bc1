/*
 * Gives the web app native state. An access-token request is answered by turning the account
 * handler's token stream into a Single. A language request returns the current default locale's
 * language code. After webAppMounted, every connectivity change is pushed to the plugin as a
 * boolean.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.account.auth.AccountHandler
import com.fenrenex.app.features.capacitor.presentation.web.contracts.StatePluginContract
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.plugin.StatePlugin

import io.reactivex.Single

import java.util.Locale

import javax.inject.Inject

class StatePluginPresenter @Inject constructor(
    private val accountHandler: AccountHandler,
    private val getConnectivityUpdates: GetConnectivityUpdates,
    override val schedulerProvider: BaseSchedulerProvider
) : BasePluginPresenterImpl<StatePlugin>(), StatePluginContract.Presenter {

    companion object {
        const val STATE_PLUGIN_NAME = "StatePlugin"
    }

    @Contract
    @CalledBy(caller = "android")
    override fun androidSendsConnectionState(isConnected: Boolean) {
        plugin.androidSendsConnectionState(isConnected)
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldSendAccessToken(): Single<String> {
        // Single.fromObservable waits for the source to complete. It errors with
        // NoSuchElementException if the source emits nothing and with IllegalArgumentException if
        // it emits more than one token.
        return Single.fromObservable(accountHandler.getAccessTokenObservable())
    }

    override fun androidShouldSendUserLanguage(): String {
        // This is read fresh on each call, so locale changes show up in later calls. For example,
        // a default locale of German in Germany gives "de".
        val currentLanguage = Locale.getDefault().language
        return currentLanguage
    }

    override fun initialize(bridge: Bridge) {
        initializeBase(bridge, STATE_PLUGIN_NAME)
    }

    override fun bindToPlugin() { plugin.setPresenter(this) }

    /**
     * Connectivity is only observed after the web app has mounted, so changes before then are not
     * pushed from this presenter.
     */
    override fun webAppMounted() { setupSubscriptions() }

    override val capacitorPluginClass: Class<out Plugin> = StatePlugin::class.java

    private fun setupSubscriptions() {
        observeConnectivityUpdates()
    }

    private fun observeConnectivityUpdates() {
        // Each emitted connectivity value is forwarded as is, so repeated values are sent
        // repeatedly.
        val subscription = getConnectivityUpdates
            .invoke()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
                androidSendsConnectionState(it)
            }

        subscriptions.add(subscription)
    }

}
