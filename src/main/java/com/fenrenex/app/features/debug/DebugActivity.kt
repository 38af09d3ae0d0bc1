/*
 * Debug screen for reloading the remote config by branch: the user types a branch, DebugPresenter
 * fetches the config, and the screen shows the resulting user id and abtests value. The finish
 * button, the toolbar arrow and back all clear the task and restart the intro flow.
 */
package com.fenrenex.app.features.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.remoteconfig.RemoteConfig
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.onboarding.IntroActivityBase

import kotlinx.android.synthetic.main.activity_debug.*

import javax.inject.Inject

class DebugActivity : AppCompatActivity(), DebugPresenter.View {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DebugActivity::class.java)

        fun start(context: Context) = context.startActivity(createIntent(context))
    }

    @Inject internal lateinit var debugPresenter: DebugPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first because the bindView call below needs debugPresenter.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_debug)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        // Goes through onBackPressed, so the arrow also restarts the intro flow.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        val versionName = getString(R.string.app_version_name)
        titleTV.text = "Debug v$versionName"
        // Binding starts a fetch for the stored branch that turns the progress view on, so it must
        // follow setContentView.
        debugPresenter.bindView(this)

        finish_btn.setOnClickListener {
            debugPresenter.finishedClicked()
        }
        save_btn.setOnClickListener { saveData() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending requests so no result reaches the destroyed screen.
        debugPresenter.unbindView()
    }

    override fun progress(show: Boolean) {
        if (show) progress.visibility = android.view.View.VISIBLE
        else progress.visibility = android.view.View.GONE
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    private fun saveData() {
        // An empty branch field means the default config
        val branch = branch.text.toString().let {
            // For example, "dev" is sent as it is, while "" becomes null.
            if (it.isEmpty()) null else it
        }
        debugPresenter.getAppConfig(branch)
    }

    override fun show(appConfig: RemoteConfig) {
        findViewById<EditText>(R.id.userId).setText(appConfig.userId)
        abtests.text = appConfig.abtests.toString()
    }

    override fun showBranch(branch: String?) {
        // A null branch shows as empty text, so saving again requests null.
        this.branch.setText(branch ?: "")
    }

    override fun startFenrenexApp() {
        // Closes every activity in this task before the intro starts, so back from the intro
        // cannot return here.
        finishAffinity()
        IntroActivityBase.start(this)
    }

    override fun showToast(msg: String) {
        showInfoToast(this, msg)
    }

    override fun showConfigUpdatedMessage(branch: String?) {
        // Both null and "" show as "default", while "dev" shows as "dev".
        val branchLabel = branch.let {
            if (it.isNullOrEmpty()) "default" else it
        }
        showInfoToast(this, "Config was updated for $branchLabel")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After this screen finishes, the app restarts from the intro.
        startFenrenexApp()
    }
}
