/*
 * Static setters that fill five injected fields of a DownloadToggleLayout, one field per method,
 * with no checks and no required order among them. Method and parameter names do not match the
 * field they set, so match each call by the field it assigns.
 */
package app.download;

import app.common.ConfirmDialog;
import app.common.PermissionManager;
import dagger.MembersInjector;
import app.resources3.ActivityProvider;
import com.fenrenex.player.ui.download_toggle.DownloadToggleLayout;
import com.fenrenex.player.ui.download_toggle.DownloadTogglePresenter;
import links.Navigator;

public abstract class DownloadToggleMembersInjector implements MembersInjector {
    /**
     * The Navigator ends up in appNavigator, whatever the method name suggests.
     */
    public static void injectDownloadState(DownloadToggleLayout instance, Navigator downloadState) {
        instance.appNavigator = downloadState;
    }

    public static void injectDownloadCounter(DownloadToggleLayout instance, ActivityProvider downloadCounter) {
        instance.capacitorActivityProvider = downloadCounter;
    }

    public static void injectDownloadQueue(DownloadToggleLayout instance, ConfirmDialog downloadQueue) {
        instance.dialogUtils = downloadQueue;
    }

    public static void injectDownloadLogger(DownloadToggleLayout instance,
            PermissionManager downloadLogger) {
        instance.permissionUtils = downloadLogger;
    }

    /**
     * The presenter is stored as given; none of these setters reads a field set by another.
     */
    public static void injectDownloadToggle(DownloadToggleLayout instance,
            DownloadTogglePresenter downloadToggle) {
        instance.presenter = downloadToggle;
    }
}
