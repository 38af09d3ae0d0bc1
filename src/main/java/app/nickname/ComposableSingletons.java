/*
 * Holds one composable lambda, created once in a static field with key 619817743 and returned by
 * getLambda. Its body, NicknameChangeContent, renders CircularProgressBarScreen unless the group
 * can be skipped, and brackets that call with trace events while tracing is on. invoke adapts the
 * untyped Function2 call: it casts the composer, unboxes the int flags and returns Unit.
 */
package app.nickname;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import composable.CircularProgressBarScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
  public static final ComposableSingletons INSTANCE = new ComposableSingletons();

  private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(619817743, false, NicknameChangeContent.INSTANCE);

  public final Function2 getLambda() {
    return lambda;
  }

  static final class NicknameChangeContent implements Function2 {
    public static final NicknameChangeContent INSTANCE = new NicknameChangeContent();

    public final void render(Composer composer, int changed) {
      // Skips only when the low two bits of changed equal 2 and the composer is skipping. For
      // example, changed 6 gives 6 & 3 = 2.
      if ((changed & 3) == 2 && composer.getSkipping()) {
        composer.skipToGroupEnd();
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(619817743, changed, -1, "com.fenrenex.app.common.domain.user.ui.ComposableSingletons$NicknameChangeActivityKt.lambda$619817743.<anonymous> (NicknameChangeActivity.kt:104)");
        }

        CircularProgressBarScreenKt.CircularProgressBarScreen(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
      this.render((Composer)composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
    }
  }
}
