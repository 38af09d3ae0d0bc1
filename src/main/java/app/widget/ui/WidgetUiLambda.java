/*
 * Compose content lambda that emits no UI. When run, it either skips, if the composer allows it,
 * or only opens and closes a trace section.
 */
package app.widget.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WidgetUiLambda implements Function2 {
  public static final WidgetUiLambda instance = new WidgetUiLambda();

  public final void render(Composer composer, int changed) {
    // Skips only when the low two bits of changed equal 2 and the composer reports skipping;
    // otherwise the body runs.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-450473361, changed, -1, "com.example.feature.widget.ui.ComposableSingletons$ExampleWidgetUiKt.lambda$-450473361.<anonymous> (ExampleWidgetUi.kt:180)");
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // composer must be a Composer and changed a Number, or the casts throw ClassCastException.
    render((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }
}
