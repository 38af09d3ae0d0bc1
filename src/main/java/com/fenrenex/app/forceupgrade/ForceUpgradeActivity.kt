/*
 * Shows a blocking screen whose one button opens the app's store listing. The activity injects its
 * presenter and binds itself as the presenter's view. A button click goes to the presenter, which
 * calls back into openPlaystoreListing. start clears the existing task, so this screen replaces
 * everything behind it.
 */
package com.fenrenex.app.forceupgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import javax.inject.Inject

class ForceUpgradeActivity : AppCompatActivity(), ForceUpgradePresenter.View {

    @Inject
    lateinit var presenter: ForceUpgradePresenter

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ForceUpgradeActivity::class.java).apply {
                // NEW_TASK lets start be called from a non-activity context. CLEAR_TASK, which
                // only takes effect together with NEW_TASK, removes every activity already in the
                // task, so Back cannot return to them.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
        setContentView(R.layout.activity_force_upgrade)
        // The presenter's view is lateinit, so binding here, before the click listener exists,
        // ensures it is set before any click reaches onUpdateClicked.
        presenter.bindView(this)

        findViewById<Button>(R.id.button_update).setOnClickListener { onUpdateClicked() }
    }

    fun onUpdateClicked() {
        presenter.onUpdateClicked()
    }

    override fun openPlaystoreListing() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The market scheme is handled by an installed store app rather than a browser.
            data = Uri.parse("market://details?id=com.fenrenex.app")
        }
        startActivity(intent)
    }

    override fun showError(error: RetrofitException) {
        // The message is resolved with this activity as its context and shown as a toast.
        showErrorToast(this, error.getDisplayMessage(this))
    }
}
