/*
 * Shows a full-screen geoblock notice with a button that opens an informational web page. The
 * activity injects its presenter, binds itself as the view and unbinds in onDestroy. Clicks go to
 * the presenter, which calls back into openMoreInfoOnWeb. start clears the existing task, so this
 * screen replaces all earlier activities.
 */
package com.fenrenex.app.geoblocked

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.forceupgrade.GeoblockedPresenter
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import javax.inject.Inject

class GeoblockedActivity : AppCompatActivity(),
        GeoblockedPresenter.View {

    @Inject
    lateinit var presenter: GeoblockedPresenter

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, GeoblockedActivity::class.java).apply {
                // NEW_TASK allows starting from any context, and together with CLEAR_TASK it
                // empties the task, so Back leaves the app instead of returning past the block.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
        setContentView(R.layout.activity_geoblocked)
        // The listener is attached before bindView. Clicks are delivered on the main thread only
        // after onCreate returns, and by then the presenter's view is already set.
        findViewById<Button>(R.id.buttonLearnMore).setOnClickListener { presenter.onLearnMoreClicked() }

        presenter.bindView(this)
    }

    override fun onDestroy() {
        // Unbinding runs before the superclass teardown, while the activity is still the
        // presenter's view.
        presenter.unbindView()
        super.onDestroy()
    }

    override fun openMoreInfoOnWeb() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The URL opens in whichever app handles ACTION_VIEW for https links, usually a
            // browser.
            data = Uri.parse("https://www.fenrenex.com/about")
        }
        startActivity(intent)
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }
}
