package composable;

import W0.h_2;

import c0.n0_2;

import app.theme.Strings;

import f0.l_2;
import f0.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ToolbarLambda implements Function2 {
    public static final ToolbarLambda instance = new ToolbarLambda();

    public final void compose(l_2 composer, int i) {
        // Only when bit 1 is clear, bit 2 is set and composer.i() returns true does this skip to
        // M().
        if ((i & 3) != 2 || !composer.i()) {
            if (o_2.H()) {
                o_2.P(-377890813, i, -1, "com.fenrenex.compose.composable.ComposableSingletons$FenrenexToolbarKt.lambda$-377890813.<anonymous> (FenrenexToolbar.kt:43)");
            }
            n0_2.b(Z.b_2.a(X.b_2.a_2.a), h_2.a(Strings.toolbarTitle, composer, 0), null, 0L, composer, 0, 12);
            if (o_2.H()) {
                o_2.O();
                return;
            }
            return;
        }
        composer.M();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj must be an l_2 and obj2 a non-null Number, or the casts throw.
        compose((l_2) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
