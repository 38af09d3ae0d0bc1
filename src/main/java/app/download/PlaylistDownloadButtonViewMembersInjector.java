/*
 * Static setters that fill the same five injected fields as the toggle layout's injector, here on
 * a PlaylistDownloadButtonView. Each method assigns one field and nothing else, so calling one
 * twice simply overwrites the field. Method and parameter names do not match the field they set,
 * so go by the field.
 */
package app.download;

import app.common.ConfirmDialog;
import app.common.PermissionManager;
import dagger.MembersInjector;
import app.resources3.ActivityProvider;
import com.fenrenex.player.ui.download_toggle.DownloadTogglePresenter;
import com.fenrenex.player.ui.download_toggle.PlaylistDownloadButtonView;
import links.Navigator;

public abstract class PlaylistDownloadButtonViewMembersInjector implements MembersInjector {
    public static void injectDownloadState(PlaylistDownloadButtonView instance, Navigator downloadState) {
        instance.appNavigator = downloadState;
    }

    /**
     * The ActivityProvider is stored in capacitorActivityProvider.
     */
    public static void injectDownloadCounter(PlaylistDownloadButtonView instance, ActivityProvider downloadCounter) {
        instance.capacitorActivityProvider = downloadCounter;
    }

    public static void injectDownloadQueue(PlaylistDownloadButtonView instance, ConfirmDialog downloadQueue) {
        instance.dialogUtils = downloadQueue;
    }

    public static void injectDownloadLogger(PlaylistDownloadButtonView instance, PermissionManager downloadLogger) {
        instance.permissionUtils = downloadLogger;
    }

    /**
     * Sets the presenter field on the view; no other field is touched.
     */
    public static void injectDownloadToggle(PlaylistDownloadButtonView instance, DownloadTogglePresenter downloadToggle) {
        instance.presenter = downloadToggle;
    }
}
