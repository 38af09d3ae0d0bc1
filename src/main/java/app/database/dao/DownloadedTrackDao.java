/*
 * Declares access to downloaded tracks. Inserts, deletes and two lookups are Kotlin suspend
 * functions in Java form, each taking a Continuation and returning Object, while observeTracks
 * returns LiveData of track ids.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.fenrenex.models.database.DatabaseDownloadedTrack;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadedTrackDao {
    Object insertTrack(DatabaseDownloadedTrack track, Continuation<? super Unit> continuation);

    Object getAllTracks(Continuation<? super List<DatabaseDownloadedTrack>> continuation);

    LiveData<List<String>> observeTracks();

    Object getTrackById(String trackId, Continuation<? super DatabaseDownloadedTrack> continuation);

    public Object deleteTrack(DatabaseDownloadedTrack track, Continuation<? super Unit> continuation);
}
