package audio.routing;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.widget.usecase.ProvideWidgetUseCase;
import app.widget.usecase.WidgetDependencies;

/**
 * Builds its ProvideWidgetUseCase from mapper plus whatever source yields at the moment get() is
 * called.
 */
public final class AudioRoutingProvider implements c_2 {

    private final CacheImagesForApiImageUseCase mapper;

    private final f_2 source;

    public AudioRoutingProvider(CacheImagesForApiImageUseCase mapper, f_2 source) {
        this.mapper = mapper;
        this.source = source;
    }

    public static AudioRoutingProvider create(CacheImagesForApiImageUseCase mapper, f_2 source) {
        return new AudioRoutingProvider(mapper, source);
    }

    public static ProvideWidgetUseCase provideRoute(CacheImagesForApiImageUseCase mapper, WidgetDependencies dependencies) {
        return (ProvideWidgetUseCase) e_2.d(
                mapper.provideWidget(dependencies));
    }

    @Override
    public ProvideWidgetUseCase get() {
        // Source is read on every call, not once. A value of another type fails the cast with
        // ClassCastException.
        return provideRoute(mapper, (WidgetDependencies) source.get());
    }
}
