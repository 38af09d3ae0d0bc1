/*
 * Data access operations for tracklists marked as downloaded: insert one, delete one or all, and
 * observe them as Flowables.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload;

public interface TracklistMarkedAsDownloadDao {
  void deleteAll();

  void deleteTracklist(final String tracklistId);

  io.reactivex.Flowable<java.util.List<DatabaseTracklistMarkedAsDownload>> getAll();

  io.reactivex.Flowable getMarkedTracklist(final String tracklistId);

  void insert(final DatabaseTracklistMarkedAsDownload tracklist);
}
