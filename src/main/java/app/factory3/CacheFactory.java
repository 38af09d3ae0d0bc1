/*
 * Factory that builds a FeatureFlagLoader from the FeatureFlagsRepository its provider supplies.
 * get resolves the provider and creates a new loader on every call, and createFromSource builds
 * one from a repository already in hand.
 */
package app.factory3;

import app.dagger.Factory;
import app.dagger.Provider;
import featureflags.FeatureFlagsRepository;

public final class CacheFactory implements Factory<FeatureFlagLoader> {
    private final Provider<FeatureFlagsRepository> provider;

    public CacheFactory(Provider<FeatureFlagsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public FeatureFlagLoader get() {
        return createFromSource(provider.get());
    }

    public static CacheFactory create(Provider<FeatureFlagsRepository> provider) {
        return new CacheFactory(provider);
    }

    public static FeatureFlagLoader createFromSource(FeatureFlagsRepository source) {
        return new FeatureFlagLoader(source);
    }
}
