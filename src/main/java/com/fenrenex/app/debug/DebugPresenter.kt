/*
 * Loads the remote config from the API for the in-memory user id and signature and an optional
 * branch. The request runs on the io scheduler and its results are delivered on the ui scheduler.
 * On success the returned id, signature and branch are stored in the repository, and the view
 * receives the config, the branch and a confirmation. On failure the error is converted to a
 * RetrofitException. Each request is held in a CompositeDisposable that unbindView clears.
 */
package com.fenrenex.app.debug

import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.remoteconfig.RemoteConfig
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Loads the remote config for the current user, optionally for a given branch,
 * and stores the returned user id, signature and branch.
 */
@PerView
class DebugPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider,
    private val appConfigRepository: AppConfigRepository
) : Presenter<DebugPresenter.View> {

    interface View : Presenter.View {
        fun show(appConfig: RemoteConfig)
        fun showBranch(branch:String?)
        fun progress(show: Boolean)
        fun startFenrenexApp()
        fun showToast(msg: String)
        fun showConfigUpdatedMessage(branch:String?)
        override fun showError(error: RetrofitException)
    }

    private val subscriptions = CompositeDisposable()

    /**
     * Set only by bindView; calling getAppConfig or finishedClicked before that throws for an
     * uninitialized lateinit.
     */
    private lateinit var view: View

    public override fun bindView(view: View) {
        this.view = view
        getAppConfig(appConfigRepository.branch)
    }

    override fun unbindView() {
        // clear disposes pending requests but leaves the container usable, so a later bindView can
        // add new ones.
        subscriptions.clear()
    }

    /**
     * A null branch, the default, asks for the config without a branch.
     */
    fun getAppConfig(branch: String? = null) {
        val userId = AppConfigRepository.inMemoryConfig.userId
        val userIdSignature = AppConfigRepository.inMemoryConfig.userIdSignature

        // Progress is shown on subscribe and hidden by doFinally after success, error or disposal.
        subscriptions.add(fenrenexAPIService
                .getConfig(userId, userIdSignature, branch)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view.progress(true) }
                .doFinally { view.progress(false) }
                .subscribe({ config ->
                    appConfigRepository.updateUserIdAndSignature(config.userId, config.userIdSignature)
                    // The branch is saved only after a successful load, so a failed request keeps
                    // the previous branch for the next bind.
                    appConfigRepository.branch = branch
                    view.show(config)
                    view.showBranch(branch)
                    view.showConfigUpdatedMessage(branch)
                }, { e -> view.showError(e.asRetrofitException()) }))
    }

    fun finishedClicked() {
        view.startFenrenexApp()
    }
}
