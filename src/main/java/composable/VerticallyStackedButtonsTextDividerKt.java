/*
 * Shows the Strings.divider text through o1_2.b, with the modifier passed through q_2.m using
 * h_2.l(24) as its second argument and a style read from s0_2. With a single parameter, the flags
 * int carries one slot. The body runs unless the modifier is unchanged and the composer is
 * skipping. A restart lambda replays it with the resolved modifier.
 */
package composable;

import androidx.compose.foundation.layout.q_2;

import c0.o1_2;
import c0.s0_2;

import app.theme.Strings;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import o1.h_2;

import kotlin.Unit;

public abstract class VerticallyStackedButtonsTextDividerKt {

    public static final void VerticallyStackedButtonsTextDivider(androidx.compose.ui.d_2 modifier, Composer composer, final int i, final int defaultParams) {
        int i2;
        androidx.compose.ui.d_2 nextModifier;
        Composer $composer = composer.startRestartGroup(-425666196);
        // A defaulted modifier counts as unchanged (6); d_2.a_5 replaces it only inside the body.
        if ((defaultParams & 1) != 0) {
            i2 = i | 6;
            nextModifier = modifier;
        } else if ((i & 6) == 0) {
            nextModifier = modifier;
            i2 = i | ($composer.changed(nextModifier) ? 4 : 2);
        } else {
            nextModifier = modifier;
            i2 = i;
        }
        // With one slot the mask is 3. For example, a defaulted modifier gives 6, and 6 & 3 = 2,
        // so that call may skip.
        if (((i2 & 3) != 2 || !$composer.getSkipping())) {
            if ((defaultParams & 1) != 0) {
                nextModifier = androidx.compose.ui.d_2.a_5;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-425666196, i2, -1, "com.fenrenex.compose.composable.VerticallyStackedButtonsTextDivider (VerticallyStackedButtonsTextDivider.kt:17)");
            }
            // The q_2.m mask 13 marks every float argument except the second as defaulted. The
            // flag arguments 0, 0 forward no change state from i2.
            o1_2.b(W0.h_2.a(Strings.divider, $composer, 0), q_2.m(nextModifier, 0.0f, h_2.l(24), 0.0f, 0.0f, 13, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, s0_2.a.c($composer, s0_2.b).c(), $composer, 0, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved modifier, so a restart reuses d_2.a_5 when it was defaulted.
            androidx.compose.ui.d_2 modifier2 = nextModifier;
            // Re-runs this composable when its scope is recomposed.
            endRestartGroup.updateScope((composer2, flags) -> VerticallyStackedButtonsTextDividerRestart(modifier2, i, defaultParams, composer2, (int) flags));
        }
    }

    private static final Unit VerticallyStackedButtonsTextDividerRestart(androidx.compose.ui.d_2 modifier, int changed, int defaultParams, Composer composer, int i) {
        // changed | 1 makes i2 & 3 odd, so the restarted call never equals 2 and runs the body.
        VerticallyStackedButtonsTextDivider(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultParams);
        return Unit.INSTANCE;
    }
}
