/*
 * Runs a debug screen that gets its presenter injected, binds itself as the presenter's view and
 * draws whatever the presenter sends back. Binding starts a config load for the stored branch. The
 * save button reloads the config for the typed branch. The finish button and back both finish the
 * task's activities and restart from the intro screen. Injection must come before binding, and
 * onDestroy unbinds so that pending requests are dropped.
 */
package com.fenrenex.app.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputEditText
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.onboarding.IntroActivityBase
import com.fenrenex.app.remoteconfig.RemoteConfig
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast

import kotlinx.android.synthetic.main.activity_debug.*

import javax.inject.Inject

/**
 * Debug screen that shows the current user id and A/B tests of the remote config
 * and lets the config be reloaded for a given branch.
 */
class DebugActivity : AppCompatActivity(), DebugPresenter.View {

    @Inject
    internal lateinit var debugPresenter: DebugPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is a lateinit field, so it must be injected before bindView uses it below;
        // otherwise that access throws.
        createViewComponent().inject(this)

        setContentView(R.layout.activity_debug)

        // The toolbar is a synthetic view from the layout, so this call only works after
        // setContentView.
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        titleTV.text = "Debug v${getString(R.string.app_version_name)}"

        // bindView at once loads the config for the branch saved in the repository, so the screen
        // fills itself on open.
        debugPresenter.bindView(this)
        finish_btn.setOnClickListener { debugPresenter.finishedClicked() }
        save_btn.setOnClickListener { saveData() }
    }

    override fun onDestroy() {
        super.onDestroy()

        debugPresenter.unbindView()
    }

    override fun progress(show: Boolean) {
        if (show) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    /**
     * An empty field becomes null so the request carries no branch; for example "" sends null,
     * while "feature" sends "feature".
     */
    private fun saveData() {
        var branch: String? = this.branch.text.toString()
        if (branch?.length == 0) {
            branch = null
        }
        debugPresenter.getAppConfig(branch)
    }

    /**
     * userId is an editable field filled with setText, so the id can be selected and copied, while
     * the A/B tests are plain text.
     */
    override fun show(appConfig: RemoteConfig) {
        userId.setText(appConfig.userId)
        abtests.text = appConfig.abtests.toString()
    }

    override fun showBranch(branch: String?) {
        this.branch.setText(branch ?: "")
    }

    override fun startFenrenexApp() {
        finishAffinity()
        IntroActivityBase.startInNewTask(this)
    }

    override fun showToast(msg: String) {
        showInfoToast(this, msg)
    }

    /**
     * A null or empty branch is reported as "default", matching a request sent without a branch.
     */
    override fun showConfigUpdatedMessage(branch: String?) {
        val branchText = if (branch.isNullOrEmpty()) {
            "default"
        } else {
            branch
        }
        showInfoToast(this, "Config was updated for $branchText")
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Going back always restarts the app from the intro screen in a new task
        startFenrenexApp()
    }

    /**
     * Helpers to build the launch intent or start this screen from any context.
     */
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DebugActivity::class.java)

        fun start(context: Context): Unit = context.startActivity(createIntent(context))
    }


}
