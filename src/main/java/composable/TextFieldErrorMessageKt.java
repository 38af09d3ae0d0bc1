/*
 * Shows the string for messageId through o1_2.b. The modifier is first passed through q_2.m with
 * h_2.l(8) as its second float argument and then through t_2.h. Color and style are read from
 * s0_2. The flags int records the change state of the modifier and of messageId, and the body is
 * skipped only when both are unchanged and the composer is skipping. A restart lambda replays the
 * call with the resolved modifier.
 */
package composable;

import androidx.compose.foundation.layout.q_2;
import androidx.compose.foundation.layout.t_2;

import c0.o1_2;
import c0.s0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import o1.h_2;

import kotlin.Unit;

public abstract class TextFieldErrorMessageKt {

    public static final void TextFieldErrorMessage(androidx.compose.ui.d_2 modifier, int messageId, Composer composer, final int i, final int defaultParams) {
        int i3;
        androidx.compose.ui.d_2 nextModifier;
        Composer $composer = composer.startRestartGroup(1536179785);
        // An omitted modifier counts as settled (6); it becomes d_2.a_5 only inside the body.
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
        // messageId takes the second slot: 48 if defaulted, 32 if changed, 16 if unchanged.
        if ((defaultParams & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= $composer.changed(messageId) ? 32 : 16;
        }
        // For example, i = 0 with both parameters unchanged gives 2|16 = 18, and 18 & 19 = 18, so
        // only then may the composer skip.
        if (((i3 & 19) != 18 || !$composer.getSkipping())) {
            if ((defaultParams & 1) != 0) {
                nextModifier = androidx.compose.ui.d_2.a_5;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1536179785, i3, -1, "com.fenrenex.compose.composable.TextFieldErrorMessage (TextFieldErrorMessage.kt:23)");
            }
            // The q_2.m mask 13 is 1|4|8, which leaves only the second argument, h_2.l(8),
            // explicit. The trailing flag arguments 0, 0 forward no change state from i3.
            o1_2.b(W0.h_2.a(messageId, $composer, (i3 >> 3) & 14), t_2.h(q_2.m(nextModifier, 0.0f, h_2.l(8), 0.0f, 0.0f, 13, null), 0.0f, 1, null), s0_2.a.a($composer, s0_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, s0_2.a.c($composer, s0_2.b).m(), $composer, 0, 0, 65528);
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
            endRestartGroup.updateScope((composer2, flags) -> TextFieldErrorMessageRestart(modifier2, messageId, i, defaultParams, composer2, (int) flags));
        }
    }

    private static final Unit TextFieldErrorMessageRestart(androidx.compose.ui.d_2 modifier, int messageId, int changed, int defaultParams, Composer composer, int i) {
        // changed | 1 sets bit 1, so the restarted call fails the 18 test and runs the body.
        TextFieldErrorMessage(modifier, messageId, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultParams);
        return Unit.INSTANCE;
    }
}
