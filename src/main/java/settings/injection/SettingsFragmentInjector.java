/*
 * Writes dependencies straight into SettingsFragment fields, one static method per field. The
 * fragment is in another package, so each field must stay public for these assignments to compile.
 */
package settings.injection;

import app.common.PermissionManager;

import dagger.MembersInjector;

import subscription.SubscriptionLinks;

import credentials.EnvironmentSettings;

import com.fenrenex.app.features.settings.SettingsFragment;
import com.fenrenex.app.features.settings.SettingsPresenter;
import com.fenrenex.core.util.FenrenexUrlResolver;

abstract public class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {

    /**
     * Go by the assignment: this stores the EnvironmentSettings in settingsHelper.
     */
    public static void injectSettingsRouter(SettingsFragment instance, EnvironmentSettings settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }

    /**
     * Stores the PermissionManager in permissionUtils.
     */
    public static void injectSettingsTracker(SettingsFragment instance, PermissionManager permissionUtils) {
        instance.permissionUtils = permissionUtils;
    }

    /**
     * Stores the SettingsPresenter in presenter.
     */
    public static void injectViewModel(SettingsFragment instance, SettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Stores the SubscriptionLinks in subscriptionManager.
     */
    public static void injectFeatureFlags(SettingsFragment instance, SubscriptionLinks subscriptionManager) {
        instance.subscriptionManager = subscriptionManager;
    }

    /**
     * Stores the URL resolver in urlResolver.
     */
    public static void injectUrlResolver(SettingsFragment instance, FenrenexUrlResolver urlResolver) {
        instance.urlResolver = urlResolver;
    }

}
