/*
 * Holds one composable lambda, built once at class load from EmailTextFieldLambda under key
 * 184410820. The shared instance's getter exposes it.
 */
package composable;

import kotlin.jvm.functions.Function2;

public final class EmailTextFieldSingletons {
    public static final EmailTextFieldSingletons instance = new EmailTextFieldSingletons();
    private static Function2 emailTextFieldLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(184410820, false, EmailTextFieldLambda.instance);

    public final Function2 getEmailTextFieldLambda() {
        return emailTextFieldLambda;
    }
}
