package composable;

import designsystem.AppTheme;

import f0.N0_2;
import f0.Z0_2;
import f0.l_2;
import f0.o_2;

import kotlin.Unit;

public abstract class CircularProgressBarScreenKt {

    public static final void CircularProgressBarScreen(l_2 composer, final int i) {
        l_2 $composer = composer.h(-1952696445);
        // With no parameters, any nonzero i runs the body. Only i == 0 can reach M().
        if (i != 0 || !$composer.i()) {
            if (o_2.H()) {
                o_2.P(-1952696445, i, -1, "com.fenrenex.compose.composable.CircularProgressBarScreen (CircularProgressBarScreen.kt:17)");
            }
            AppTheme.Theme(false, CircularProgressBarScreenSingletons.instance.getProgressBarLambda(), $composer, 48, 1);
            if (o_2.H()) {
                o_2.O();
            }
        } else {
            $composer.M();
        }
        Z0_2 endRestartGroup = $composer.k();
        if (endRestartGroup != null) {
            // Re-runs this composable when its scope is recomposed.
            endRestartGroup.a((composer2, flags) -> CircularProgressBarScreenRestart(i, composer2, (int) flags));
        }
    }

    private static final Unit CircularProgressBarScreenRestart(int i, l_2 composer, int i2) {
        // i | 1 is never 0, so a restart passed straight through would always run the body.
        CircularProgressBarScreen(composer, N0_2.a(i | 1));
        return Unit.a;
    }
}
