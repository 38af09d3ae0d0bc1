package app.downloads;

import com.fenrenex.models.domain.StreamQuality;

/**
 * The user's download settings: the quality tracks are downloaded in, whether downloads may use
 * the cellular network (null until the user has been asked), and whether the downloads
 * notification permission has been asked for.
 */
public interface DownloadPreferences {
    StreamQuality getDownloadQuality();

    void saveDownloadQuality(StreamQuality downloadQuality);

    Boolean getDownloadUsingCellular();

    void saveDownloadUsingCellular(boolean usingCellular);

    boolean getAlreadyAskedForDownloadsNotificationPermission();

    void saveAskedForDownloadsNotificationPermission();
}
