/*
 * Declares RxJava access to DatabaseTelraTor rows: insert and delete return Completables, reads
 * return Observable lists or a count, and replacePlaylist is a plain synchronous call.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseTelraTor;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface TelraTorDao {
    Completable insertPlaylist(DatabaseTelraTor playlist);

    void replacePlaylist(DatabaseTelraTor playlist);

    Observable<List<DatabaseTelraTor>> getAll();

    Observable<List<DatabaseTelraTor>> observeById(String id);

    Observable<Integer> getCount();

    Completable deletePlaylist(DatabaseTelraTor playlist);
}
