/*
 * Overlay that briefly shows a speaker's name, icon and volume as a two-part bar, then hides
 * itself after a fixed delay. Construction injects a UI coroutine scope and posts the layout
 * inflation, so the binding exists only once that posted runnable has run. Each showVolume call
 * cancels the pending hide and starts a new one, so repeated calls keep the content visible until
 * two seconds after the last call. Detaching from the window cancels any pending hide.
 */
package app.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.playback2.ColorIds
import app.playback2.DimenIds2
import com.fenrenex.core.coroutines.CoroutinesModule
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.ListRowBinding
import player.PlayerComponentProvider

class SpeakerVolumeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val CONTROL_VISIBLE_DURATION_MILLISECONDS = 2000L
    }

    @Inject
    @field:Named(CoroutinesModule.UI_SCOPE)
    lateinit var scope: CoroutineScope

    /**
     * Assigned only in inflateLayout, so calling showVolume before the posted inflation runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListRowBinding

    /**
     * Holds at most one pending hide.
     */
    private var volumeJob: Job? = null

    init {
        (context.applicationContext as PlayerComponentProvider).playerComponent().inject(this)

        // Inflation is deferred to the view's message queue instead of running inside the
        // constructor.
        post {
            inflateLayout(context)
        }
    }

    private fun inflateLayout(context: Context) {
        setBackgroundResource(ColorIds.speakerVolumeBackground)
        View.inflate(context, DimenIds2.speakerVolume, this)

        binding = ListRowBinding.bind(this)
    }

    private fun setViewWeight(view: View, value: Int) {
        // The parent of each slider part must be a LinearLayout, or this cast throws
        // ClassCastException.
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = value.toFloat()
        view.layoutParams = layoutParams
    }

    fun showVolume(
        speakerName: String,
        @DrawableRes icon: Int,
        volume: Int
    ) {
        volumeJob?.cancel()

        // Clamps the volume to 0..100, so -5 shows as 0 and 130 shows as 100.
        val currentVolume = when {
            volume < 0 -> 0
            volume > 100 -> 100
            else -> volume
        }

        binding.contentLayout.visibility = View.VISIBLE
        binding.labelText.text = speakerName
        binding.iconImage.setImageResource(icon)
        // The two weights always sum to 100. A volume of 30 gives weights 30 and 70, so the first
        // part takes 30% of the shared space.
        setViewWeight(binding.volumeSliderPart1, currentVolume)
        setViewWeight(binding.volumeSliderPart2, 100 - currentVolume)

        // Because the job is cancelled at the top of showVolume, every call restarts the
        // two-second countdown.
        volumeJob = scope.launch {
            delay(CONTROL_VISIBLE_DURATION_MILLISECONDS)
            binding.contentLayout.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelled so the hide does not run after the view has left the window.
        volumeJob?.cancel()
    }
}
