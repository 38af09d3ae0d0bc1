/*
 * Shows a blocking screen whose only action is a "learn more" button. Clicks go to the injected
 * presenter, which calls back through the View methods to open a web page or show an error toast.
 * Injection has to run before bindView, and the presenter is unbound when the activity is
 * destroyed.
 */
package com.fenrenex.app.features.geoblocked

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
import com.fenrenex.app.features.forceupgrade.GeoblockedPresenter
import javax.inject.Inject

class GeoblockedActivity : AppCompatActivity(), GeoblockedPresenter.View {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, GeoblockedActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK makes this screen the only one in its task, and
                // NEW_TASK also lets start be called from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: GeoblockedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before bindView further down, which reads the lateinit presenter.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_geoblocked)
        findViewById<Button>(R.id.buttonLearnMore).setOnClickListener {
            presenter.onLearnMoreClicked()
        }
        presenter.bindView(this)
    }

    override fun onDestroy() {
        presenter.unbindView()
        super.onDestroy()
    }

    override fun openMoreInfoOnWeb() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // Opens a fixed page in whichever app handles a VIEW intent for the parsed URI.
            data = Uri.parse("https://www.musicstream.example/about")
        }
        startActivity(intent)
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }
}
