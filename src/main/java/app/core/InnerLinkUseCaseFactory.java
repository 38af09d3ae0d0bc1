package app.core;

import Gf.c_2;
import Gf.e_2;

import app.di.providers.InnerLinkResolver;

import com.fenrenex.core.shared.deeplinks.GetInnerLinkUseCase;

/**
 * Only a static method: the resolver comes in already built, so nothing is resolved lazily and no
 * instance is needed.
 */
public abstract class InnerLinkUseCaseFactory implements c_2 {
  public static GetInnerLinkUseCase create(AppModule instance, InnerLinkResolver resolver) {
    return e_2.d(instance.provideGetInnerLinkUseCase(resolver));
  }
}
