package audio.routing;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.player.listener.PlaybackListener;
import app.widget.PlaybackWidgetPresenter;

/**
 * Builds its PlaybackListener from mapper plus whatever source yields at the moment get() is
 * called.
 */
public final class InputRoutingProvider implements c_2 {

    private final CacheImagesForApiImageUseCase mapper;

    private final f_2 source;

    public InputRoutingProvider(CacheImagesForApiImageUseCase mapper, f_2 source) {
        this.mapper = mapper;
        this.source = source;
    }

    public static InputRoutingProvider create(CacheImagesForApiImageUseCase mapper, f_2 source) {
        return new InputRoutingProvider(mapper, source);
    }

    public static PlaybackListener provideInputRoute(CacheImagesForApiImageUseCase mapper, PlaybackWidgetPresenter playbackWidgetPresenter) {
        return (PlaybackListener) e_2.d(
                mapper.provideInput(playbackWidgetPresenter));
    }

    @Override
    public PlaybackListener get() {
        // Source is read on every call, not once. A value of another type fails the cast with
        // ClassCastException.
        return provideInputRoute(mapper, (PlaybackWidgetPresenter) source.get());
    }
}
