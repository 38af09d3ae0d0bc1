/*
 * get fetches a SearchRadioLoader and returns what AppModule.provideSearchRadioSource makes of it,
 * after checkNotNullFromProvides.
 */
package app.di2;

import app.radio.SearchRadioLoader;
import app.radio.SearchRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class SearchRadioSourceProvider implements Factory<SearchRadioSource> {
  /**
   * Despite the field name this holds the AppModule, not a component; every source request is
   * routed through it.
   */
  private final AppModule component;

  /**
   * Supplies the SearchRadioLoader, which is queried anew on each get.
   */
  private final Provider<SearchRadioLoader> provider;

  public SearchRadioSourceProvider(AppModule component, Provider<SearchRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SearchRadioSource get() {
    return provideInstance(component, provider.get());
  }

  public static SearchRadioSourceProvider create(AppModule component,
      Provider<SearchRadioLoader> provider) {
    return new SearchRadioSourceProvider(component, provider);
  }

  /**
   * Static form for callers that already hold a loader.
   */
  public static SearchRadioSource provideInstance(AppModule component,
      SearchRadioLoader searchRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideSearchRadioSource(searchRadioLoader));
  }
}
