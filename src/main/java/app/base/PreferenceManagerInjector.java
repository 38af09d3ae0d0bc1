package app.base;

import com.fenrenex.core.BasePreferenceManager;

import Ff.b_2;

public abstract class PreferenceManagerInjector implements b_2 {
    /**
     * Overwrites the field on every call, replacing any earlier value.
     */
    public static void injectPreferencesManager(BaseActivity instance,
            BasePreferenceManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
