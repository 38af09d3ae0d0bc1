/*
 * Member-injection helper that sets the preferences manager on a BaseActivity by writing its field
 * directly.
 */
package app.base;

import com.fenrenex.core.BasePreferenceManager;

import dagger.MembersInjector;

public abstract class PreferenceManagerInjector implements MembersInjector {
    public static void injectPreferencesManager(BaseActivity instance,
            BasePreferenceManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
