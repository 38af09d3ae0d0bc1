/*
 * Renders a home screen widget from the state held by WidgetStateStore, showing either a
 * placeholder or the full player UI. The player buttons do not call the player directly; each
 * sends a broadcast whose intent MediaControlReceiver.createIntent builds from a ControlAction.
 * Tapping the image starts MainActivity. The system font scale decides whether the player UI is
 * laid out expanded.
 */
package widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.feature.widget.data.WidgetState
import com.fenrenex.feature.widget.data.WidgetStateStore
import com.fenrenex.player.MediaControlReceiver
import com.fenrenex.player.MediaControlReceiver.ControlAction
import app.widget.ui.FenrenexWidgetUi
import app.widget.ui.PlaceholderUi

/**
 * Home screen widget using Jetpack Glance.
 *
 * State is read via the widget's [GlanceStateDefinition]; while the state is empty
 * a placeholder is shown instead of the player controls.
 */
class FenrenexWidget : GlanceAppWidget() {
    /**
     * With SizeMode.Single, Glance composes one layout at the widget's minimum size, so
     * LocalSize.current reports that single size rather than the live bounds.
     */
    override val sizeMode = SizeMode.Single
    /**
     * Binding the state definition to WidgetStateStore is what makes currentState<WidgetState>()
     * read from that store.
     */
    override val stateDefinition: GlanceStateDefinition<*> = WidgetStateStore

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val state = currentState<WidgetState>()
            val size = LocalSize.current
            val fontScale = context.resources.configuration.fontScale
            // Flags a large system font scale so the UI can reduce its text sizes.
            val largeFontScale = remember(fontScale) { fontScale >= LARGE_FONT_SCALE_THRESHOLD }

            // Emptiness is tested by equality with the default value, so any state whose fields
            // all match the default also shows the placeholder.
            if (state == WidgetState.getDefault()) {
                PlaceholderUi()
            } else {
                val track = state.trackMetadata
                val ad = state.adState
                val playback = state.playbackState
                val skip = state.skipState
                val ctx = LocalContext.current
                // isExpanded turns false once fontScale reaches 1.3: a scale of 1.3 collapses the
                // layout, while 1.15 keeps it expanded.
                FenrenexWidgetUi(
                    trackMetadata = track,
                    adState = ad,
                    playbackWidgetState = playback,
                    skipState = skip,
                    width = size.width,
                    height = size.height,
                    onSkipPrevious = { sendControlBroadcast(context, ControlAction.SKIP_TO_PREVIOUS) },
                    onSkipNext = { sendControlBroadcast(context, ControlAction.SKIP_TO_NEXT) },
                    onPlayPause = { sendControlBroadcast(context, ControlAction.PLAY_PAUSE) },
                    onImageClicked = actionStartActivity(
                        Intent(ctx, MainActivity::class.java)
                    ),
                    isExpanded = !largeFontScale,
                )
            }
        }
    }

    /**
     * Uses the context passed to provideGlance rather than LocalContext, and the intent comes from
     * MediaControlReceiver.createIntent. The widget gets no result back from the broadcast.
     */
    private fun sendControlBroadcast(context: Context, action: ControlAction) {
        context.sendBroadcast(MediaControlReceiver.createIntent(context, action))
    }

    private companion object {
        private const val LARGE_FONT_SCALE_THRESHOLD = 1.3f
    }
}
