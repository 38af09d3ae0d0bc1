/*
 * A Compose headline that resolves the string for textId and passes it to o1_2.b, together with
 * the modifier and a style read from s0_2. Before drawing, it builds a flags int from three
 * inputs: the caller's flags, the defaultParams mask and composer.changed checks. The body is
 * skipped only when both parameters are unchanged and the composer allows skipping. A restart
 * lambda captures the resolved modifier, so recomposition re-enters with the same arguments.
 */
package composable;

import W0.h_2;

import c0.o1_2;
import c0.s0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public abstract class HeadlineKt {

    public static final void Headline(androidx.compose.ui.d_2 modifier, int textId, Composer composer, final int i, final int defaultParams) {
        int i3;
        androidx.compose.ui.d_2 nextModifier;
        Composer $composer = composer.startRestartGroup(-116043423);
        // Bit 1 of defaultParams means the modifier was omitted. Its slot is then set to 6, so it
        // is never compared, and d_2.a_5 replaces it only inside the body.
        if ((defaultParams & 1) != 0) {
            i3 = i | 6;
            nextModifier = modifier;
        } else if ((i & 6) == 0) {
            nextModifier = modifier;
            i3 = i | ($composer.changed(nextModifier) ? 4 : 2);
        } else {
            nextModifier = modifier;
            i3 = i;
        }
        // textId uses the second slot in the same way: 48 when defaulted, otherwise 32 if it
        // changed and 16 if not.
        if ((defaultParams & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= $composer.changed(textId) ? 32 : 16;
        }
        // Mask 19 is 1|2|16. For example, i = 0 with both parameters unchanged gives 2|16 = 18,
        // and only that case may skip.
        if (((i3 & 19) != 18 || !$composer.getSkipping())) {
            if ((defaultParams & 1) != 0) {
                nextModifier = androidx.compose.ui.d_2.a_5;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-116043423, i3, -1, "com.fenrenex.compose.composable.Headline (Headline.kt:20)");
            }
            // (i3 >> 3) & 14 moves textId's bits 16 and 32 down to 2 and 4, the first slot of the
            // string lookup. (i3 << 3) & 112 moves the modifier's bits into the second slot of
            // o1_2.b.
            o1_2.b(h_2.a(textId, $composer, (i3 >> 3) & 14), nextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, s0_2.a.c($composer, s0_2.b).h(), $composer, (i3 << 3) & 112, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            androidx.compose.ui.d_2 modifier2 = nextModifier;
            // Re-runs this composable when its scope is recomposed.
            endRestartGroup.updateScope((composer2, flags) -> HeadlineRestart(modifier2, textId, i, defaultParams, composer2, (int) flags));
        }
    }

    private static final Unit HeadlineRestart(androidx.compose.ui.d_2 modifier, int textId, int changed, int defaultParams, Composer composer, int i) {
        // Bit 1 is set on the original flags before updateChangedFlags, which marks this call as a
        // forced re-run.
        Headline(modifier, textId, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultParams);
        return Unit.INSTANCE;
    }
}
