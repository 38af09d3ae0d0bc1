package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import com.fenrenex.app.common.data.network.ErrorInterceptorImpl;
import com.fenrenex.network.errors.ErrorInterceptor;

/**
 * Exposes the ErrorInterceptor interface, while the provider must supply the concrete
 * ErrorInterceptorImpl.
 */
public final class ErrorInterceptorFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public ErrorInterceptorFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ErrorInterceptor get() {
    // The cast targets the Impl class, so another interceptor from the provider throws
    // ClassCastException.
    return provideErrorInterceptor(component, (ErrorInterceptorImpl) provider.get());
  }

  public static ErrorInterceptorFactory create(AppModule component, f_2 provider) {
    return new ErrorInterceptorFactory(component, provider);
  }

  public static ErrorInterceptor provideErrorInterceptor(AppModule instance,
      ErrorInterceptorImpl impl) {
    return e_2.d(instance.provideErrorInterceptor(impl));
  }
}
