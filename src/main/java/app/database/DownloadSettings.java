/*
 * Declares one boolean query for implementations to answer.
 */
package app.database;

public interface DownloadSettings {
    boolean isDownloadCollectionTracksNeeded();
}
