package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.di.providers.DeepLinkIntentCreator;

import com.fenrenex.core.shared.deeplinks.CreateDeeplinkUseCase;

/**
 * Builds a CreateDeeplinkUseCase through the module from a DeepLinkIntentCreator resolved at get()
 * time.
 */
public final class CreateDeeplinkUseCaseFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public CreateDeeplinkUseCaseFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public CreateDeeplinkUseCase get() {
    // Resolved per call; a provider value that is not a DeepLinkIntentCreator throws
    // ClassCastException here.
    return provideCreateDeeplinkUseCase(component, (DeepLinkIntentCreator) provider.get());
  }

  public static CreateDeeplinkUseCaseFactory create(AppModule component, f_2 provider) {
    return new CreateDeeplinkUseCaseFactory(component, provider);
  }

  public static CreateDeeplinkUseCase provideCreateDeeplinkUseCase(AppModule instance,
      DeepLinkIntentCreator intentCreator) {
    return e_2.d(instance.provideCreateDeeplinkUseCase(intentCreator));
  }
}
