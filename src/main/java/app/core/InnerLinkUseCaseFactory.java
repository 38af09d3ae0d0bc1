/*
 * Offers a single static create that asks the module's provideGetInnerLinkUseCase for the use
 * case.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;

import app.di.providers.InnerLinkResolver;

import com.fenrenex.core.shared.deeplinks.GetInnerLinkUseCase;

public abstract class InnerLinkUseCaseFactory implements Factory {
  /**
   * Unlike the other factories here, create returns the use case itself, not a factory instance.
   */
  public static GetInnerLinkUseCase create(AppModule instance, InnerLinkResolver resolver) {
    return Preconditions.checkProvidesNotNull(instance.provideGetInnerLinkUseCase(resolver));
  }
}
