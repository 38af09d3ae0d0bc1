/*
 * Maps a given TelraTor to an untyped Observable for observing it.
 */
package app.playlists.di;

import com.fenrenex.models.domain.TelraTor;

import io.reactivex.Observable;

public interface PlaylistObserver2 {
  Observable observePlaylist(TelraTor playlist);
}
