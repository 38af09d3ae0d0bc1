package app.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the provided [doOnStart] callback in a coroutine each time the [lifecycleOwner]
 * passes ON_START, and cancels that coroutine on ON_STOP.
 *
 * The lifecycle observer is registered again when [lifecycleOwner] or [key] change,
 * and removed (cancelling any running coroutine) when the effect leaves the composition.
 */
@Composable
fun LifecycleAwareLaunchedEffect(
  lifecycleOwner: LifecycleOwner,
  key: Any?,
  doOnStart: suspend () -> Unit
) {
  val coroutineScope = rememberCoroutineScope()
  DisposableEffect(lifecycleOwner, key) {
    // Scoped to one effect run, so a key change starts again with no job.
    var job: Job? = null
    val observer = LifecycleEventObserver { _, event ->
      when (event) {
        Lifecycle.Event.ON_START -> {
          // Cancels any earlier job so a repeated ON_START never runs doOnStart twice at once.
          job?.cancel()
          job = coroutineScope.launch { doOnStart() }
        }
        Lifecycle.Event.ON_STOP -> {
          job?.cancel()
        }
        else -> { /* Ignore */
        }
      }
    }
    // If the owner is already started, the observer receives ON_START right away.
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
      // Removing the observer sends no ON_STOP, so the job is cancelled here.
      job?.cancel()
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  }
}
