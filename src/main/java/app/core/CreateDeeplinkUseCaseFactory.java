/*
 * Produces a CreateDeeplinkUseCase by feeding a DeepLinkIntentCreator from the provider into the
 * module's provideCreateDeeplinkUseCase.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.di.providers.DeepLinkIntentCreator;

import com.fenrenex.core.shared.deeplinks.CreateDeeplinkUseCase;

public final class CreateDeeplinkUseCaseFactory implements Factory {
  private final AppModule component;

  /**
   * Source of the DeepLinkIntentCreator. It is queried on every get and never stored.
   */
  private final Provider provider;

  public CreateDeeplinkUseCaseFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public CreateDeeplinkUseCase get() {
    return provideCreateDeeplinkUseCase(component, (DeepLinkIntentCreator) provider.get());
  }

  public static CreateDeeplinkUseCaseFactory create(AppModule component, Provider provider) {
    return new CreateDeeplinkUseCaseFactory(component, provider);
  }

  /**
   * Callers that already have an intent creator can use this directly. get uses it too, so both
   * paths pass through checkProvidesNotNull.
   */
  public static CreateDeeplinkUseCase provideCreateDeeplinkUseCase(AppModule instance,
      DeepLinkIntentCreator intentCreator) {
    return Preconditions.checkProvidesNotNull(instance.provideCreateDeeplinkUseCase(intentCreator));
  }
}
