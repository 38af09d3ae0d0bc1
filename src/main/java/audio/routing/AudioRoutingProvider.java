/*
 * Factory that yields a ProvideWidgetUseCase. Its get pulls WidgetDependencies from the injected
 * Provider, hands them to the mapper's provideWidget and runs the result through
 * Preconditions.checkProvidesNotNull. Nothing is cached, so each get asks the source and the
 * mapper again.
 */
package audio.routing;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.widget.usecase.ProvideWidgetUseCase;
import app.widget.usecase.WidgetDependencies;

public final class AudioRoutingProvider implements Factory {

    private final CacheImagesForApiImageUseCase mapper;

    private final Provider source;

    public AudioRoutingProvider(CacheImagesForApiImageUseCase mapper, Provider source) {
        this.mapper = mapper;
        this.source = source;
    }

    public static AudioRoutingProvider create(CacheImagesForApiImageUseCase mapper, Provider source) {
        return new AudioRoutingProvider(mapper, source);
    }

    public static ProvideWidgetUseCase provideRoute(CacheImagesForApiImageUseCase mapper, WidgetDependencies dependencies) {
        return (ProvideWidgetUseCase) Preconditions.checkProvidesNotNull(
                mapper.provideWidget(dependencies));
    }

    @Override
    public ProvideWidgetUseCase get() {
        // If the source returns something other than WidgetDependencies, this fails with
        // ClassCastException.
        return provideRoute(mapper, (WidgetDependencies) source.get());
    }
}
