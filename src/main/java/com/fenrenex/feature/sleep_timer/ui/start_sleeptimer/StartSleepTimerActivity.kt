package com.fenrenex.feature.sleep_timer.ui.start_sleeptimer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsTracker
import app.base.BaseActivity
import app.compose.dialogs.showSingleSelectionDialog
import app.compose.lifecycle.LifecycleAwareLaunchedEffect
import app.theme.FenrenexTheme
import app.resources2.ResourceIds
import app.startintent.StartIntentLabelProvider
import app.startintent.matchesState
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import player.PlayerComponentProvider2
import app.sleeptimer2.SleepTimerOption
import app.sleeptimer2.SleepTimerState
import dialogs.TimeInputDialog
import dialogs.spec.DialogButtonSpec
import dialogs.spec.SingleSelectionItemSpec
import dialogs.spec.TimePickerDialogButtonSpec
import javax.inject.Inject
import sleeptimer.start.StartSleepTimerViewModel
import sleeptimer.start.StartSleepTimerViewModelFactory

/**
 * Screen with no layout of its own that shows a sleep timer dialog and closes itself once the view
 * model reports success or the user cancels.
 */
internal class StartSleepTimerActivity : BaseActivity() {

    /**
     * Set by graph.inject in onCreate; it must be set before viewModel is first read, or reading
     * this lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: StartSleepTimerViewModelFactory
    @Inject
    lateinit var resourceUtils: StartIntentLabelProvider
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Built on first access, which happens during composition after onCreate has injected the
     * factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(StartSleepTimerViewModel::class.java)
    }

    @Composable
    private fun CustomTimeInputDialog(
        onDismiss: () -> Unit
    ) {
        // For example, 1 hour 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms. Confirming
        // only sends the intent; the dialog closes when successFlow makes the activity finish.
        TimeInputDialog(
            titleRes = ResourceIds.titleRes,
            confirmButtonSpec = TimePickerDialogButtonSpec(
                textRes = ResourceIds.confirmRes,
                onClick = { value ->
                    // Entered time converted to milliseconds
                    val millis = value.hours * 60 * 60 * 1000L + value.minutes * 60 * 1000L
                    viewModel.handleIntent(SleepTimerOption.CustomTime(millis))
                }
            ),
            dismissButtonSpec = DialogButtonSpec(
                textRes = ResourceIds.cancelRes,
                onClick = onDismiss
            ),
        )
    }

    @Composable
    private fun SleepTimerUi() {
        // The current timer state, used to mark which preset is shown as selected.
        val state by viewModel.timerState.collectAsStateWithLifecycle()

        val lifecycleOwner = LocalLifecycleOwner.current
        // Each success emission from the view model finishes the activity, ending both dialog
        // flows.
        LifecycleAwareLaunchedEffect(lifecycleOwner, Unit) {
            viewModel.successFlow.collect { finish() }
        }
        LifecycleAwareLaunchedEffect(lifecycleOwner, Unit) {
            // Errors do not finish the activity, so the open dialog stays up; the message is
            // handed to SnackbarCoordinator as a deferred snackbar.
            viewModel.errorFlow.collect { errorMessage ->
                SnackbarCoordinator.deferSnackbar(
                    FenrenexSnackbar(
                        SnackbarType.Error,
                        getString(errorMessage.messageRes),
                        0,
                    )
                )
            }
        }

        FenrenexTheme {
            // isStopped is checked first, so if both flags are true the preset list wins; if
            // neither is true, no dialog is shown.
            when {
                viewModel.isStopped.value -> StartIntentSelectionDialog(
                    options = SleepTimerOption.presets,
                    selected = state,
                    onSelect = viewModel::handleIntent,
                    onDismiss = { finish() }
                )
                // Cancel here finishes the activity instead of going back to the preset list.
                viewModel.isStarting.value -> CustomTimeInputDialog { finish() }
            }
        }
    }

    @Composable
    private fun <T : SleepTimerOption> StartIntentSelectionDialog(
        options: List<T>,
        selected: SleepTimerState,
        onSelect: (T) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Each option gets its label from the injected provider and is marked selected when
        // matchesState matches it against the current timer state.
        val items = options.map { option ->
            SingleSelectionItemSpec(
                text = resourceUtils.labelFor(option),
                onClick = { onSelect(option) },
                isSelected = option.matchesState(selected)
            )
        }

        showSingleSelectionDialog(
            titleRes = ResourceIds.titleRes,
            items = items.toList(),
            buttonSpec = DialogButtonSpec(
                textRes = ResourceIds.cancelRes,
                onClick = onDismiss
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before setContent, because composing SleepTimerUi reads viewModel,
        // which needs the injected factory.
        super.onCreate(savedInstanceState)

        // The application object must implement PlayerComponentProvider2, or this cast
        // throws a ClassCastException.
        val graph = (applicationContext as PlayerComponentProvider2)
            .playerEntryPoint(this)
        graph.inject(this)

        setContent { SleepTimerUi() }

        // The screen is tracked once per onCreate, so it is tracked again when the activity is
        // recreated.
        analyticsTracker.trackScreen()
    }

    companion object {
        /**
         * Starts this screen with a plain explicit intent that carries no extras.
         */
        internal fun start(context: Context) {
            context.startActivity(Intent(context, StartSleepTimerActivity::class.java))
        }
    }
}
