/*
 * A Compose screen that calls AppTheme.Theme with false and a progress-bar lambda taken from
 * CircularProgressBarScreenSingletons. It opens a restart group and runs the body unless the flags
 * are 0 and the composer is skipping. It then registers a restart lambda so that recomposition
 * calls it again.
 */
package composable;

import designsystem.AppTheme;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public abstract class CircularProgressBarScreenKt {

    public static final void CircularProgressBarScreen(Composer composer, final int i) {
        // The group key -1952696445 is the same number passed to traceEventStart, so the two stay
        // paired.
        Composer $composer = composer.startRestartGroup(-1952696445);
        // With no parameters, any nonzero i runs the body. Only i == 0 can reach skipToGroupEnd().
        if (i != 0 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1952696445, i, -1, "com.fenrenex.compose.composable.CircularProgressBarScreen (CircularProgressBarScreen.kt:17)");
            }
            AppTheme.Theme(false, CircularProgressBarScreenSingletons.instance.getProgressBarLambda(), $composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is nothing to register, and then no restart
        // lambda is attached.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this composable when its scope is recomposed.
            endRestartGroup.updateScope((composer2, flags) -> CircularProgressBarScreenRestart(i, composer2, (int) flags));
        }
    }

    private static final Unit CircularProgressBarScreenRestart(int i, Composer composer, int i2) {
        // i | 1 is never 0, so the restarted call always runs the body instead of skipping.
        CircularProgressBarScreen(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
