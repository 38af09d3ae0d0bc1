/*
 * Builds DeepLinkUtils around one UriSanitizer: get() resolves the sanitizer provider and passes
 * the result to newInstance, which constructs a new DeepLinkUtils per call. With a single
 * dependency there is no argument order to keep in step.
 */
package app.di.providers;

import app.dagger.Factory;
import app.dagger.Provider;

public final class WrappingProvider implements Factory<DeepLinkUtils> {
  private final Provider<UriSanitizer> uriSanitizerProvider;

  public WrappingProvider(Provider<UriSanitizer> uriSanitizerProvider) {
    this.uriSanitizerProvider = uriSanitizerProvider;
  }

  public static WrappingProvider create(Provider<UriSanitizer> uriSanitizerProvider) {
    return new WrappingProvider(uriSanitizerProvider);
  }

  public static DeepLinkUtils newInstance(UriSanitizer uriSanitizer) {
    return new DeepLinkUtils(uriSanitizer);
  }

  @Override
  public DeepLinkUtils get() {
    return newInstance(uriSanitizerProvider.get());
  }
}
