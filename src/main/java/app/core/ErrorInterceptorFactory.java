/*
 * Supplies an ErrorInterceptor by passing the concrete ErrorInterceptorImpl from the provider to
 * the module's provideErrorInterceptor, so consumers see only the interface type.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import com.fenrenex.app.common.data.network.ErrorInterceptorImpl;
import com.fenrenex.network.errors.ErrorInterceptor;

public final class ErrorInterceptorFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public ErrorInterceptorFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ErrorInterceptor get() {
    // Reads the provider anew on each call. The cast requires an ErrorInterceptorImpl and throws
    // ClassCastException otherwise.
    return provideErrorInterceptor(component, (ErrorInterceptorImpl) provider.get());
  }

  public static ErrorInterceptorFactory create(AppModule component, Provider provider) {
    return new ErrorInterceptorFactory(component, provider);
  }

  /**
   * Shared by get and by direct callers, so the null guard applies to both.
   */
  public static ErrorInterceptor provideErrorInterceptor(AppModule instance,
      ErrorInterceptorImpl impl) {
    return Preconditions.checkProvidesNotNull(instance.provideErrorInterceptor(impl));
  }
}
