/*
 * Supplies SubscriptionOfferFactory instances: get() reads a BuildConfigProvider from the stored
 * provider, casts it, and passes it to provideBuildConfigHelper.
 */
package app.purchase;

import com.fenrenex.core.util.BuildConfigProvider;
import app.dagger.Factory;
import app.dagger.Provider;

public final class BuildConfigHelperFactory implements Factory {

    private final Provider buildConfigProvider;

    public BuildConfigHelperFactory(Provider buildConfigProvider) {
        this.buildConfigProvider = buildConfigProvider;
    }

    public static BuildConfigHelperFactory create(Provider buildConfigProvider) {
        return new BuildConfigHelperFactory(buildConfigProvider);
    }

    /**
     * Returns a new SubscriptionOfferFactory built from the given BuildConfigProvider on each
     * call; get() goes through here, and a caller with a ready BuildConfigProvider can call it
     * directly.
     */
    public static SubscriptionOfferFactory provideBuildConfigHelper(BuildConfigProvider buildConfig) {
        return new SubscriptionOfferFactory(buildConfig);
    }

    @Override
    public SubscriptionOfferFactory get() {
        return provideBuildConfigHelper((BuildConfigProvider) buildConfigProvider.get());
    }
}
