/*
 * Factory that yields a PlaybackListener. Its get fetches a PlaybackWidgetPresenter from the
 * injected Provider, passes it to the mapper's provideInput and checks the result with
 * Preconditions.checkProvidesNotNull. No result is cached, so every get call repeats both lookups.
 */
package audio.routing;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.player.listener.PlaybackListener;
import app.widget.PlaybackWidgetPresenter;

public final class InputRoutingProvider implements Factory {

    private final CacheImagesForApiImageUseCase mapper;

    private final Provider source;

    public InputRoutingProvider(CacheImagesForApiImageUseCase mapper, Provider source) {
        this.mapper = mapper;
        this.source = source;
    }

    public static InputRoutingProvider create(CacheImagesForApiImageUseCase mapper, Provider source) {
        return new InputRoutingProvider(mapper, source);
    }

    public static PlaybackListener provideInputRoute(CacheImagesForApiImageUseCase mapper, PlaybackWidgetPresenter playbackWidgetPresenter) {
        return (PlaybackListener) Preconditions.checkProvidesNotNull(
                mapper.provideInput(playbackWidgetPresenter));
    }

    @Override
    public PlaybackListener get() {
        // If the source supplies anything but a PlaybackWidgetPresenter, the cast throws
        // ClassCastException.
        return provideInputRoute(mapper, (PlaybackWidgetPresenter) source.get());
    }
}
