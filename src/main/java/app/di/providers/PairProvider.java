/*
 * Builds an InnerLinkResolver from a DeeplinkHandler and a UriSanitizer. get() resolves the
 * handler first, then the sanitizer, and passes both to newInstance, giving a new resolver on each
 * call; newInstance also serves callers that already hold both objects. The sanitizer factory in
 * this package returns a new UriSanitizer per get().
 */
package app.di.providers;

import app.dagger.Factory;
import app.dagger.Provider;

import links.DeeplinkHandler;

public final class PairProvider implements Factory<InnerLinkResolver> {
  private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private final Provider<UriSanitizer> uriSanitizerProvider;

  public PairProvider(Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<UriSanitizer> uriSanitizerProvider) {
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.uriSanitizerProvider = uriSanitizerProvider;
  }

  public static PairProvider create(Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<UriSanitizer> uriSanitizerProvider) {
    return new PairProvider(deeplinkHandlerProvider, uriSanitizerProvider);
  }

  public static InnerLinkResolver newInstance(DeeplinkHandler deeplinkHandler,
      UriSanitizer uriSanitizer) {
    return new InnerLinkResolver(deeplinkHandler, uriSanitizer);
  }

  @Override
  public InnerLinkResolver get() {
    return newInstance(deeplinkHandlerProvider.get(), uriSanitizerProvider.get());
  }
}
