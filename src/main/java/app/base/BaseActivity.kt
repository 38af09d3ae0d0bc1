/*
 * Base activity that injects its dependencies right after the platform onCreate and then, based on
 * a stored preference, may lock the screen to portrait.
 */
package app.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.core.BasePreferenceManager
import com.fenrenex.core.shared.snackbar.SnackbarHost
import app.inject2.ActivityInjectorFactory
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), SnackbarHost {

    override val activity: Activity get() = this

    @Inject
    lateinit var preferencesManager: BasePreferenceManager

    private fun lockPortraitIfLandscapeDisabled() {
        if (!preferencesManager.getLandscapeEnabled()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before lockPortraitIfLandscapeDisabled, since that reads the lateinit
        // preferencesManager, which throws if it is read before being set.
        super.onCreate(savedInstanceState)
        (applicationContext as ActivityInjectorFactory).create(this).inject(this)
        lockPortraitIfLandscapeDisabled()
    }

}
