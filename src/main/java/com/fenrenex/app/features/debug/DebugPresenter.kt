/*
 * Fetches the remote config for an optional branch. The request carries the user id and signature
 * held in memory, runs on the io scheduler and delivers on the ui one. A successful result updates
 * the stored id, signature and branch before the view is refreshed. bindView must come before any
 * other call, and unbindView cancels pending requests but keeps the view.
 */
package com.fenrenex.app.features.debug

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository
import com.fenrenex.app.common.data.remoteconfig.RemoteConfig
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@PerView
class DebugPresenter @Inject constructor(private val fenrenexAPIService: FenrenexAPIService,
                                         private val schedulerProvider: BaseSchedulerProvider,
                                         private val appConfigRepository: AppConfigRepository) : Presenter<DebugPresenter.View> {

    /**
     * Set only in bindView, so any earlier call that reaches it throws.
     */
    private lateinit var view: View
    /**
     * clear() disposes the requests but leaves the container usable, so the view can bind again.
     */
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        val branch = appConfigRepository.branch
        getAppConfig(branch)
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    fun getAppConfig(branch: String? = null) {
        // The id and signature come from the in-memory config, not from this repository instance.
        val appConfig = AppConfigRepository.getInMemoryConfig()
        subscriptions.add(fenrenexAPIService.getConfig(appConfig.userId, appConfig.userIdSignature, branch = branch)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe {
                    view.progress(true)
                }
                .doFinally {
                    // The spinner is hidden after success, error or disposal alike.
                    view.progress(false)
                }
                .subscribe({
                    appConfigRepository.updateUserIdAndSignature(it.userId, it.userIdSignature)
                    // Saved only after a successful fetch, so a failed request keeps the previous
                    // branch.
                    appConfigRepository.branch = branch
                    view.show(it)
                    view.showBranch(branch)
                    view.showConfigUpdatedMessage(branch)
                }, {
                    view.showError(it.asRetrofitException())
                }))
    }

    fun finishedClicked() {
        view.startFenrenexApp()
    }

    interface View : Presenter.View {
        fun progress(show: Boolean)
        fun show(appConfig: RemoteConfig)
        fun showBranch(branch: String?)
        override fun showError(error: RetrofitException)
        fun startFenrenexApp()
        fun showToast(msg: String)
        fun showConfigUpdatedMessage(branch: String?)
    }
}
