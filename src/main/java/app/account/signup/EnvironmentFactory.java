/*
 * Builds a CreateAccountPayloadBuilder around an Environment. get() pulls an Environment from the
 * held provider and passes it to newInstance, so every call returns a new builder.
 */
package app.account.signup;

import com.fenrenex.core.env.Environment;

import app.dagger.Factory;
import app.dagger.Provider;

public final class EnvironmentFactory implements Factory<CreateAccountPayloadBuilder> {

    private final Provider<Environment> environmentProvider;

    public EnvironmentFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static EnvironmentFactory create(Provider<Environment> environmentProvider) {
        return new EnvironmentFactory(environmentProvider);
    }

    /**
     * Can be used without a provider when an Environment is already at hand; get() goes through
     * here too.
     */
    public static CreateAccountPayloadBuilder newInstance(Environment environment) {
        return new CreateAccountPayloadBuilder(environment);
    }

    @Override
    public CreateAccountPayloadBuilder get() {
        return newInstance(environmentProvider.get());
    }

}
