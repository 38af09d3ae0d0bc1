/*
 * Contract for a source emitting playback data that can say whether track metadata belongs to it.
 */
package app.playback;

import com.fenrenex.player.model.PlaybackData;
import io.reactivex.Observable;

public interface PlayerStateSource {

    Observable<PlaybackData> observeState();

    boolean isSourceOf(TrackMetadata metadata);
}
