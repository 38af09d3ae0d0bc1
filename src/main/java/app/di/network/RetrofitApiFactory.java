/*
 * Supplies the BillingApi. get() takes a Retrofit from its provider and lets
 * ServiceModule.provideService turn it into the API, which is returned through
 * checkNotNullFromProvides.
 */
package app.di.network;

import billing2.BillingApi;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;
import retrofit2.Retrofit;

public final class RetrofitApiFactory implements Factory<BillingApi> {
  private final ServiceModule apiService;

  private final Provider<Retrofit> provider;

  public RetrofitApiFactory(ServiceModule apiService, Provider<Retrofit> provider) {
    this.apiService = apiService;
    this.provider = provider;
  }

  public static RetrofitApiFactory create(ServiceModule apiService,
      Provider<Retrofit> provider) {
    return new RetrofitApiFactory(apiService, provider);
  }

  /**
   * Static variant that takes the Retrofit directly; create() followed by get() reaches the same
   * call with provider values.
   */
  public static BillingApi provideBcApi(ServiceModule apiService, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiService.provideService(retrofit));
  }

  @Override
  public BillingApi get() {
    return provideBcApi(apiService, provider.get());
  }
}
