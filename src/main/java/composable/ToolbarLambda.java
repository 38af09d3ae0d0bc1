package composable;

import W0.h_2;

import c0.n0_2;

import app.theme.Strings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ToolbarLambda implements Function2 {
    public static final ToolbarLambda instance = new ToolbarLambda();

    public final void compose(Composer composer, int i) {
        // Only when bit 1 is clear, bit 2 is set and composer.getSkipping() returns true does this skip to
        // skipToGroupEnd().
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-377890813, i, -1, "com.fenrenex.compose.composable.ComposableSingletons$FenrenexToolbarKt.lambda$-377890813.<anonymous> (FenrenexToolbar.kt:43)");
            }
            n0_2.b(Z.b_2.a(X.b_2.a_2.a), h_2.a(Strings.toolbarTitle, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Number, or the casts throw.
        compose((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
