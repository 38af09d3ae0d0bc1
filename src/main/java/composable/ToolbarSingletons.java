/*
 * Holds the toolbar composable lambda, built once at class load from ToolbarLambda under key
 * -377890813 and returned by getToolbarLambda.
 */
package composable;

import kotlin.jvm.functions.Function2;

public final class ToolbarSingletons {
    public static final ToolbarSingletons instance = new ToolbarSingletons();
    private static Function2 toolbarLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-377890813, false, ToolbarLambda.instance);

    public final Function2 getToolbarLambda() {
        return toolbarLambda;
    }
}
