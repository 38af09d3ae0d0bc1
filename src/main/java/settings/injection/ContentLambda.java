package settings.injection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ContentLambda implements Function2 {

    public static final ContentLambda INSTANCE = new ContentLambda();

    /**
     * The body runs unless the low two bits of changed equal 2 and the composer is skipping;
     * otherwise the group is skipped. Trace start and end are each guarded the same way, so they
     * stay paired.
     */
    public final void drawContent(Composer composer, int changed) {
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-437389645, changed, -1, "com.fenrenex.app.features.settings.ComposableSingletons$RequestPushAuthActivityKt.lambda$-437389645.<anonymous> (RequestPushAuthActivity.kt:24)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-Composer or non-Number argument throws ClassCastException, and a null count throws
        // NullPointerException.
        drawContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

}
