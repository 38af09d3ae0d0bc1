/*
 * Holds one shared composable wrapper around WidgetUiLambda, created once at class initialization
 * and returned by getWidgetUiLambda.
 */
package app.widget.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class WidgetUiSingletons {
  public static final WidgetUiSingletons instance = new WidgetUiSingletons();

  private static Function2 widgetUiLambda = ComposableLambdaKt.composableLambdaInstance(-450473361, false, WidgetUiLambda.instance);

  public final Function2 getWidgetUiLambda() {
    return widgetUiLambda;
  }
}
