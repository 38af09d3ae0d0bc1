/*
 * Extends BaseDownloadController with syncing from a referrer, a single-track lookup by id and an
 * Observable stream of download status events.
 */
package app.player;

import com.fenrenex.app.common.data.downloads.repository.SyncReferrer;
import app.downloads.BaseDownloadController;
import kotlin.coroutines.Continuation;
import io.reactivex.Observable;
import com.fenrenex.models.domain.DownloadStatusResult;

public interface DownloadController extends BaseDownloadController {
    void doSync(SyncReferrer referrer);

    /**
     * An Object return with a trailing Continuation is the Java form of a Kotlin suspend function,
     * so callers may get a suspension marker instead of the track.
     */
    Object getDownloadedTrack(String trackId, Continuation continuation);

    Observable<DownloadStatusResult> observeEvents();
}
