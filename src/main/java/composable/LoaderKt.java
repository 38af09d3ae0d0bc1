/*
 * A Compose loader that passes a modifier and a color to K0_2.a. When bits 1 and 2 of
 * defaultParams are set, these default to d_2.a_5 and to AppColors' primary color. Each
 * parameter's change state is encoded into the flags int, and the body is skipped when both are
 * unchanged and the composer allows it. A restart lambda replays the call with the values actually
 * used.
 */
package composable;

import c0.K0_2;

import designsystem.AppColors;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public abstract class LoaderKt {

    public static final void Loader(androidx.compose.ui.d_2 modifier, long color, Composer composer, final int i, final int defaultParams) {
        int i3;
        androidx.compose.ui.d_2 nextModifier;
        long t = color;
        Composer $composer = composer.startRestartGroup(-378409961);
        // A defaulted modifier gets flag 6, so it is never compared; the real default is assigned
        // only inside the body.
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
        // The color uses the second slot: 48 when defaulted, otherwise 32 if composer.changed
        // reports a new value and 16 if not.
        if ((defaultParams & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= $composer.changed(t) ? 32 : 16;
        }
        // 19 is 1|2|16. The result is 18 only when bit 1 is clear and bits 2 and 16 are set. For
        // example, 6|48 = 54 and 54 & 19 = 18. Only then can $composer.getSkipping() route to skipToGroupEnd().
        if (((i3 & 19) != 18 || !$composer.getSkipping())) {
            if ((defaultParams & 1) != 0) {
                nextModifier = androidx.compose.ui.d_2.a_5;
            }
            long backgroundColor = t;
            // The color default is resolved here, inside the body. A skipped call therefore leaves
            // t holding the caller's value.
            if ((defaultParams & 2) != 0) {
                backgroundColor = AppColors.instance.getPrimaryColor();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-378409961, i3, -1, "com.fenrenex.compose.composable.Loader (Loader.kt:17)");
            }
            // i3 & 126 forwards the bits 2 through 64 that hold both parameter slots and drops bit
            // 1.
            K0_2.a(nextModifier, backgroundColor, 0.0f, 0L, 0, $composer, i3 & 126, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Stores the resolved color, so the restart lambda replays with it instead of the raw
            // argument.
            t = backgroundColor;
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            androidx.compose.ui.d_2 modifier2 = nextModifier;
            // Copied into an effectively final local so the restart lambda can capture it.
            long j = t;
            // Re-runs this composable when its scope is recomposed.
            endRestartGroup.updateScope((composer2, flags) -> LoaderRestart(modifier2, j, i, defaultParams, composer2, (int) flags));
        }
    }

    private static final Unit LoaderRestart(androidx.compose.ui.d_2 modifier, long color, int changed, int defaultParams, Composer composer, int i) {
        // Re-enters Loader with bit 1 set on the original flags, which marks a forced re-run.
        Loader(modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultParams);
        return Unit.INSTANCE;
    }
}
