/*
 * Contract for a player that holds the current PlaybackData, track index, playback position,
 * volume and stream quality. It offers commands to start, play, pause, resume, seek, change track
 * or quality, and stop or release. Player state is exposed as an RxJava Observable of
 * PlayerState2, and blocked actions as a coroutine StateFlow.
 */
package app.playback2;

import app.playback.BlockedPlaybackActions;
import app.playback.PlaybackDeviceType;
import app.playback.PlayerState2;

import com.fenrenex.core.player.AudioSource;
import com.fenrenex.models.domain.StreamQuality;
import com.fenrenex.models.domain.player.PlaybackTrack;
import com.fenrenex.player.cache.PlayerPosition;
import com.fenrenex.player.model.PlaybackData;

import io.reactivex.Observable;
import kotlinx.coroutines.flow.StateFlow;

public interface PlayerControl {

	PlaybackData getCurrentPlaybackData();
	void setCurrentPlaybackData(PlaybackData value);

	PlaybackDeviceType getPlayerType();

	void setPauseLocked(boolean value);
	int getCurrentTrackIndex();
	PlaybackTrack getCurrentTrack();
	StreamQuality getCurrentStreamQuality();
	AudioSource getCurrentAudioSource();
	long getCurrentPlaybackDuration();

	long getCurrentPlaybackPosition();
	void setCurrentPlaybackPosition(long value);

	void setCurrentTrackIndex(int value);
	int getVolume();
	void setVolume(int value);
	void setCurrentPlaybackPercent(double value);
	boolean isPlaying();
	Observable<PlayerState2> state();
	void onServiceCreated();
	void start();
	void stop();
	void stopAndRelease();
	void play(PlaybackData playbackData, PlayerPosition position);
	void changeTrack(int trackIndex, boolean preservePosition);
	void changeStreamQuality(StreamQuality streamQuality);
	void pause();
	void resume();
	StateFlow<BlockedPlaybackActions> getBlockedPlaybackActions();
	void seekTo(long value);

	/**
	 * Static helpers that fill in default arguments, chosen by bits of mask, before calling the
	 * matching interface method.
	 */
	abstract class PlayerControlDefaults {
		/**
		 * A non-null superCallMarker is rejected. Otherwise mask bit 2 replaces playerPosition
		 * with null: mask 2 calls play(data, null), while mask 0 passes the given position
		 * through.
		 */
		public static void play$default(PlayerControl playerControl, PlaybackData playbackData, PlayerPosition playerPosition, int mask, Object superCallMarker) {
			if (superCallMarker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: play");
			} else {
				if ((mask & 2) != 0) {
					playerPosition = null;
				}

				playerControl.play(playbackData, playerPosition);
			}
		}

		/**
		 * Same scheme: with mask 2, preservePosition becomes false whatever was passed, so
		 * changeTrack$default(p, 3, true, 2, null) calls changeTrack(3, false).
		 */
		public static void changeTrack$default(PlayerControl playerControl, int trackIndex, boolean preservePosition, int mask, Object superCallMarker) {
			if (superCallMarker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeTrack");
			} else {
				if ((mask & 2) != 0) {
					preservePosition = false;
				}

				playerControl.changeTrack(trackIndex, preservePosition);
			}
		}
	}
}
