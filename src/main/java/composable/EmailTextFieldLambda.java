package composable;

import W0.h_2;

import c0.o1_2;

import designsystem.AppColors;
import app.theme.Strings;
import app.theme.TypographyHolder;

import f0.l_2;
import f0.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class EmailTextFieldLambda implements Function2 {
    public static final EmailTextFieldLambda instance = new EmailTextFieldLambda();

    /**
     * 184410820 is the same key passed to n0.d_2.c in EmailTextFieldSingletons, so the two must
     * match.
     */
    public final void compose(l_2 composer, int i) {
        // 3 is 1|2. M() is reached only when bit 1 is clear, bit 2 is set, and composer.i()
        // returns true.
        if ((i & 3) != 2 || !composer.i()) {
            if (o_2.H()) {
                o_2.P(184410820, i, -1, "com.fenrenex.compose.composable.ComposableSingletons$EmailTextFieldKt.lambda$184410820.<anonymous> (EmailTextField.kt:40)");
            }
            o1_2.b(h_2.a(Strings.emailLabel, composer, 0), null, AppColors.instance.getOnSurfaceColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyHolder.instance.getTextStyle(), composer, 384, 1572864, 65530);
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
