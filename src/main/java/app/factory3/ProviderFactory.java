/*
 * Factory that builds an AudioQualityPolicy from the PreferencesManager its provider supplies. get
 * resolves the provider and creates a new policy on every call, and createFromSource builds one
 * from a PreferencesManager already in hand.
 */
package app.factory3;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import app.dagger.Factory;
import app.dagger.Provider;

public final class ProviderFactory implements Factory<AudioQualityPolicy> {
    private final Provider<PreferencesManager> provider;

    public ProviderFactory(Provider<PreferencesManager> provider) {
        this.provider = provider;
    }

    @Override
    public AudioQualityPolicy get() {
        return createFromSource(provider.get());
    }

    public static ProviderFactory create(Provider<PreferencesManager> provider) {
        return new ProviderFactory(provider);
    }

    public static AudioQualityPolicy createFromSource(PreferencesManager source) {
        return new AudioQualityPolicy(source);
    }
}
