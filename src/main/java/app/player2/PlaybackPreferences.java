/*
 * Defines how playback settings and session state are stored and read back. It covers stream
 * quality with a listener for its changes, recommendation and migration flags, the current
 * playlist, discover item type, recording and mood, and Syladex radio data. Values are written
 * through save or set methods and read through getters, though a pair does not always share a
 * type.
 */
package app.player2;

import com.fenrenex.models.domain.DiscoverItemType;
import com.fenrenex.models.domain.StreamQuality;
import com.fenrenex.models.domain.player.PlaybackPlaylist;

import java.util.List;

import app.playback2.StreamQualityListener;

public interface PlaybackPreferences {
    boolean isRecommendedPlaybackSnackBarShown();

    /**
     * Takes no argument, so through this interface the flag can only be raised, never cleared.
     */
    void setRecommendedPlaybackSnackBarShown();

    StreamQuality getStreamQuality();

    void setOnAudioQualityChangeListener(StreamQualityListener listener);

    void saveStreamQuality(StreamQuality streamQuality);

    boolean getActivateRecommendation();

    void saveActivateRecommendations(boolean isEnabled);

    /**
     * Returns a boxed Boolean, so the result may be null, and callers that unbox it must handle
     * that case.
     */
    Boolean getHasDownloadExistingImagesMigrationUseCaseRun();

    void setHasDownloadExistingImagesMigrationUseCaseRun(Boolean isFinished);

    String getCurrentPlaylistId();

    void saveCurrentPlaylistId(String currentItemId);

    /**
     * No getter in this interface pairs with this setter. The parameter named currentItemId is a
     * DiscoverItemType.
     */
    void saveCurrentPlaylistType(DiscoverItemType currentItemId);

    /**
     * Returns a String, although saveCurrentDiscoverItemType takes a DiscoverItemType, so callers
     * get the stored form rather than that type.
     */
    String getCurrentDiscoverItemType();

    void saveCurrentDiscoverItemType(DiscoverItemType discoverItemType);

    PlaybackPlaylist getCurrentPlaylist();

    /**
     * Takes a whole PlaybackPlaylist despite the TrackIds name. getCurrentPlaylist returns the
     * same type.
     */
    void saveCurrentPlaylistTrackIds(PlaybackPlaylist list);

    String getCurrentPlaybackDataType();

    void saveCurrentPlaybackDataType(String dataType);

    String getCurrentRecordingId();

    void saveCurrentRecordingId(String currentRecordingId);

    String getCurrentMoodTitle();

    void saveCurrentMoodTitle(String moodTitle);

    void saveCurrentMoodId(int moodId);

    /**
     * Returns a boxed Integer while saveCurrentMoodId takes a primitive int, so the getter can
     * return null, which the setter cannot write.
     */
    Integer getCurrentMoodId();

    String getLastRecommendedWorkId();

    void saveLastRecommendedWorkId(String workId);

    String getSyladexSessionId();

    void saveSyladexSessionId(String sessionId);

    String getSyladexRadioTitle();

    void saveSyladexRadioTitle(String title);

    List<String> getSyladexRadioTrackIds();

    void saveSyladexRadioTrackIds(List<String> trackIds);

    /**
     * The three Syladex ids are saved together. This interface has no getter for them.
     */
    void saveSyladexConnectionData(String householdId, String groupId, String playerId);
}
