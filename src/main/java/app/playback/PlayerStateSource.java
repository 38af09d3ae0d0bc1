package app.playback;

import io.reactivex.Observable;

public interface PlayerStateSource {

    /**
     * Returns a raw Observable; subscribers must cast the emitted items themselves.
     */
    Observable observeState();

    boolean handleCommand(TrackMetadata command);
}
