package app.player;

import app.device.SyncReferrer;
import app.downloads.BaseDownloadController;
import async.Continuation;
import io.reactivex.Observable;

public interface DownloadController extends BaseDownloadController {
    void setListener(SyncReferrer listener);

    /**
     * Returns an untyped Object, so callers must cast the result themselves.
     */
    Object fetchValue(String key, Continuation continuation);

    Observable observeEvents();
}
