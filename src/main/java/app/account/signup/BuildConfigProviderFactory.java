/*
 * Builds a CreateAccountInfoFactory around a BuildConfigProvider. Each get() call asks the held
 * provider for a BuildConfigProvider and passes it to newInstance, so every call returns a new
 * CreateAccountInfoFactory. create only calls the constructor.
 */
package app.account.signup;

import com.fenrenex.core.util.BuildConfigProvider;

import app.dagger.Factory;
import app.dagger.Provider;

public final class BuildConfigProviderFactory implements Factory<CreateAccountInfoFactory> {

    private final Provider<BuildConfigProvider> buildConfigProvider;

    public BuildConfigProviderFactory(Provider<BuildConfigProvider> buildConfigProvider) {
        this.buildConfigProvider = buildConfigProvider;
    }

    public static BuildConfigProviderFactory create(Provider<BuildConfigProvider> buildConfigProvider) {
        return new BuildConfigProviderFactory(buildConfigProvider);
    }

    public static CreateAccountInfoFactory newInstance(BuildConfigProvider provider) {
        return new CreateAccountInfoFactory(provider);
    }

    @Override
    public CreateAccountInfoFactory get() {
        // Whether the BuildConfigProvider is shared between calls depends on how the held provider
        // is bound, not on this class.
        return newInstance(buildConfigProvider.get());
    }

}
