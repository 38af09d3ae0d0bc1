/*
 * Composable that draws a placeholder. It builds a modifier chain, reads defaults from q2.a_2.c,
 * and passes both, along with the shared placeholder content lambda, to q2.c_2.a. The body runs
 * inside a restart group: it skips all drawing when called with zero changed flags while the
 * composer is skipping, and it registers itself for recomposition on exit.
 */
package app.widget.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import j2.p_2;

import kotlin.Unit;

import q2.n_2;
import q2.s_2;

import z0.p0_2;

public abstract class PlaceholderUiKt {
  public static final void PlaceholderUi(Composer composer, int changed) {
    Composer restart = composer.startRestartGroup(-1929545136);
    if (changed == 0 && restart.getSkipping()) {
      restart.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1929545136, changed, -1, "com.example.feature.widget.ui.PlaceholderUi (PlaceholderUi.kt:26)");
      }
      p_2 modifier = n_2.d(j2.c_2.b(s_2.b(p_2.a_5), p0_2.p(p0_2.b.a(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null)), o1.h_2.l(40), 0.0F, 2, null);
      q2.a_2.a_3 defaults = q2.a_2.c;
      q2.c_2.a(modifier, defaults.c(), defaults.b(), PlaceholderUiComposables.INSTANCE.getPlaceholderLambda(), restart, 3072, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope scopeUpdate = restart.endRestartGroup();
    if (scopeUpdate != null) {
      // Recomposition re-enters PlaceholderUi with bit 0 of changed set, passed through
      // updateChangedFlags. Because changed is then non-zero, the skip check at the top never
      // short-circuits the rerun.
      scopeUpdate.updateScope((composer2, changed2) -> recomposePlaceholderUi(changed, composer2, (int) changed2));
    }
  }

  private static final Unit recomposePlaceholderUi(int changed, Composer composer, int changed1) {
    PlaceholderUi(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    return Unit.INSTANCE;
  }
}
