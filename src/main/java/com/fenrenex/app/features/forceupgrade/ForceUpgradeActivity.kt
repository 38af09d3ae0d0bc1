/*
 * Shows a blocking screen whose only action sends the user to the app's store listing to update. A
 * click on the update button goes to the presenter, which calls back into openPlaystoreListing
 * here.
 */
package com.fenrenex.app.features.forceupgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import javax.inject.Inject

class ForceUpgradeActivity : AppCompatActivity(), ForceUpgradePresenter.View {

    @Inject
    lateinit var presenter: ForceUpgradePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before bindView, because presenter is a lateinit field that only
        // this call sets.
        createViewComponent().inject(this)
        setContentView(R.layout.activity_force_upgrade)
        presenter.bindView(this)
        findViewById<Button>(R.id.button_update).setOnClickListener { onUpdateClicked() }
    }

    fun onUpdateClicked() = presenter.onUpdateClicked()

    override fun openPlaystoreListing() {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://details?id=com.fenrenex.app") }
        startActivity(intent)
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(error.getDisplayMessage(this))
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ForceUpgradeActivity::class.java).apply {
                // CLEAR_TASK removes every other activity, so Back cannot return to the app, and
                // NEW_TASK lets a non-activity context start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }
}
