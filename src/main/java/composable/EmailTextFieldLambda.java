package composable;

import W0.h_2;

import c0.o1_2;

import designsystem.AppColors;
import app.theme.Strings;
import app.theme.TypographyHolder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class EmailTextFieldLambda implements Function2 {
    public static final EmailTextFieldLambda instance = new EmailTextFieldLambda();

    /**
     * 184410820 is the same key passed to composableLambdaInstance in EmailTextFieldSingletons, so the two must
     * match.
     */
    public final void compose(Composer composer, int i) {
        // 3 is 1|2. skipToGroupEnd() is reached only when bit 1 is clear, bit 2 is set, and composer.getSkipping()
        // returns true.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(184410820, i, -1, "com.fenrenex.compose.composable.ComposableSingletons$EmailTextFieldKt.lambda$184410820.<anonymous> (EmailTextField.kt:40)");
            }
            o1_2.b(h_2.a(Strings.emailLabel, composer, 0), null, AppColors.instance.getOnSurfaceColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyHolder.instance.getTextStyle(), composer, 384, 1572864, 65530);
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
