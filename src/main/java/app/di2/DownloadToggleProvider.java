package app.di2;

import app.download2.DownloadToggleContract;
import app.download2.DownloadTogglePresenter;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies DownloadToggleContract from a DownloadTogglePresenter.
 */
public final class DownloadToggleProvider implements Factory<DownloadToggleContract> {
  private final AppModule component;

  private final Provider<DownloadTogglePresenter> provider;

  public DownloadToggleProvider(AppModule component, Provider<DownloadTogglePresenter> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadToggleContract get() {
    // The presenter is resolved before the module call. Each get() produces a fresh call, so any
    // sharing of the toggle depends on the provider or module.
    return provideInstance(component, provider.get());
  }

  public static DownloadToggleProvider create(AppModule component,
      Provider<DownloadTogglePresenter> provider) {
    return new DownloadToggleProvider(component, provider);
  }

  public static DownloadToggleContract provideInstance(AppModule component,
      DownloadTogglePresenter downloadTogglePresenter) {
    return Preconditions.checkNotNullFromProvides(component.provideDownloadToggle(downloadTogglePresenter));
  }
}
