/*
 * Holds one shared composable lambda wrapping ContentLambda.INSTANCE, created at class load with
 * key -437389645, the same key ContentLambda passes to traceEventStart.
 */
package settings.injection;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SettingsComposables {

    public static final SettingsComposables INSTANCE = new SettingsComposables();

    private static Function2 requestPushAuthLambda = ComposableLambdaKt.composableLambdaInstance(
            -437389645,
            false,
            ContentLambda.INSTANCE
    );

    public final Function2 getRequestPushAuthLambda() {
        return requestPushAuthLambda;
    }

}
