/*
 * Shows a blocking screen that either asks the user to upgrade the app or says their OS version is
 * no longer supported, chosen by an intent extra. start() is the entry point: it packs the extras
 * and clears the task so this screen is the only one left. onCreate injects the presenter and
 * attaches itself before binding views, so clicks always reach a ready presenter. The presenter
 * calls back into this activity, and the button leads to one of two paths. On an unsupported OS,
 * it exits the process. Otherwise it opens the upgrade URL, and if no app can handle that URL, a
 * dialog offers the messenger or the store instead.
 */
package com.fenrenex.feature.shared.feature.forceupgrade

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.inject2.ActivityInjectorFactory
import app.common.applyWindowInsetsPadding
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.network.errors.RetrofitException
import app.common.enableEdgeToEdgeWithMode
import databinding.ForceUpgradeBinding
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import app.resources3.DrawableIds
import resources.StringIds

class ForceUpgradeActivity : BaseActivity(), ForceUpgradePresenter.ForceUpgradeView {

    @Inject
    lateinit var presenter: ForceUpgradePresenter

    private val binding by lazy { ForceUpgradeBinding.inflate(layoutInflater) }
    /**
     * start() only puts the OS strings when they are non-null, so these getters fall back to
     * "<unknown>", which then shows up in the unsupported-OS description.
     */
    private val currentOs: String
        get() = intent.getStringExtra(EXTRA_CURRENT_OS) ?: "<unknown>"
    private val minSupportedOs: String
        get() = intent.getStringExtra(EXTRA_MIN_SUPPORTED_OS) ?: "<unknown>"
    /**
     * A missing extra reads as false, so the screen defaults to the ordinary upgrade variant.
     */
    private val unsupportedOs: Boolean
        get() = intent.getBooleanExtra(EXTRA_UNSUPPORTED_OS, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        this.enableEdgeToEdgeWithMode()

        super.onCreate(savedInstanceState)
        (applicationContext as ActivityInjectorFactory).create(this).inject(this)
        setContentView(binding.root)
        presenter.attach(this)
        bindViews()
    }

    private fun bindViews() {
        with(binding) {
            // Title, description, button text and image are all switched by the same unsupportedOs
            // flag, so the two variants never mix.
            forceUpgradeTitle.text = if (unsupportedOs) {
                getString(StringIds.forceUpgradeUnsupportedOsTitle)
            } else {
                getString(StringIds.forceUpgradeTitle)
            }
            forceUpgradeDescription.text = if (unsupportedOs) {
                // The description is formatted with the current and minimum OS strings, in that
                // order.
                getString(StringIds.forceUpgradeUnsupportedOsDescription, currentOs, minSupportedOs)
            } else {
                getString(StringIds.forceUpgradeDescription)
            }
            forceUpgradeButton.setOnClickListener { onContinueClick() }
            forceUpgradeButton.text = if (unsupportedOs) {
                getString(StringIds.forceUpgradeUnsupportedOsButton)
            } else {
                getString(StringIds.forceUpgradeButton)
            }
            forceUpgradeImage.setImageResource(if (unsupportedOs) {
                DrawableIds.unsupportedOsIllustration
            } else {
                DrawableIds.forceUpgradeIllustration
            })
            wrapperForceUpgrade.applyWindowInsetsPadding()
        }
    }

    /**
     * Unsupported OS ends the whole process; otherwise the presenter routes back to openWebsite().
     */
    private fun onContinueClick() {
        if (unsupportedOs) {
            presenter.exitApp()
        } else {
            presenter.onWebsiteClick()
        }
    }

    /**
     * Reached only through presenter.onActivityNotFound(), that is, when no app can open the
     * upgrade URL. Positive opens the messenger and negative opens the store. Any other button
     * value falls through the when and does nothing. Because the dialog is cancelable, dismissing
     * it leaves the user on this screen.
     */
    override fun showDialog() {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> presenter.onMessengerClick()
                DialogInterface.BUTTON_NEGATIVE -> presenter.onStoreClick()
            }
        }
        AlertDialog.Builder(this).apply {
            setTitle(getString(StringIds.forceUpgradeDialogTitle))
            setMessage(getString(StringIds.forceUpgradeDialogMessage))
            setPositiveButton(getString(StringIds.forceUpgradeDialogPositiveButton), listener)
            setNegativeButton(getString(StringIds.forceUpgradeDialogNegativeButton), listener)
            setCancelable(true)
        }.show()
    }

    override fun openWebsite() {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(getString(StringIds.upgradeUrl))
        try {
            startActivity(browserIntent)
        } catch (nfe: android.content.ActivityNotFoundException) {
            presenter.onActivityNotFound()
        }
    }

    override fun onError(e: RetrofitException?) {
        // A null error shows no snackbar.
        e?.let { SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(this)) }
    }

    override fun openMessenger() {
        Intercom.client().displayMessenger()
    }

    override fun openStore() {
        // When no app can open the store link, the user stays on this screen.
        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(StringIds.storeUrl))))
        } catch (nfe: android.content.ActivityNotFoundException) {
        }
    }

    companion object {
        private const val EXTRA_CURRENT_OS = "current_os"
        private const val EXTRA_MIN_SUPPORTED_OS = "min_supported_os"
        private const val EXTRA_UNSUPPORTED_OS = "unsupported_os"

        /**
         * Both OS strings are optional and are omitted from the intent when null.
         * unsupportedOsVersion is always written, so the flag is explicit.
         */
        fun start(context: Context, unsupportedOsVersion: Boolean = false,
                  currentOs: String? = null, minSupportedOs: String? = null) {
            context.startActivity(Intent(context, ForceUpgradeActivity::class.java).apply {
                putExtra(EXTRA_UNSUPPORTED_OS, unsupportedOsVersion)
                if (currentOs != null) {
                    putExtra(EXTRA_CURRENT_OS, currentOs)
                }
                if (minSupportedOs != null) {
                    putExtra(EXTRA_MIN_SUPPORTED_OS, minSupportedOs)
                }
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK. It removes
                // the task's existing activities, so back cannot return into the app. NEW_TASK
                // also allows starting from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
            })
        }
    }
}
