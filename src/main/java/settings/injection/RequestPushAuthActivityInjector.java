/*
 * Sets the activity's permissionUtils field to the given PermissionManager by direct assignment.
 * The activity lives in another package, so that field must stay public.
 */
package settings.injection;

import app.common.PermissionManager;

import dagger.MembersInjector;

import com.fenrenex.app.features.settings.RequestPushAuthActivity;

abstract public class RequestPushAuthActivityInjector implements MembersInjector<RequestPushAuthActivity> {

    public static void injectPushAuthHelper(RequestPushAuthActivity instance, PermissionManager permissionUtils) {
        instance.permissionUtils = permissionUtils;
    }

}
