package app.di2;

import app.download2.DownloadToggle;
import app.download2.DownloadTogglePresenter;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies DownloadToggle from a DownloadTogglePresenter.
 */
public final class DownloadToggleProvider implements Factory<DownloadToggle> {
  private final AppModule component;

  private final Provider<DownloadTogglePresenter> provider;

  public DownloadToggleProvider(AppModule component, Provider<DownloadTogglePresenter> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadToggle get() {
    // The presenter is resolved before the module call. Each get() produces a fresh call, so any
    // sharing of the toggle depends on the provider or module.
    return provideInstance(component, provider.get());
  }

  public static DownloadToggleProvider create(AppModule component,
      Provider<DownloadTogglePresenter> provider) {
    return new DownloadToggleProvider(component, provider);
  }

  public static DownloadToggle provideInstance(AppModule component,
      DownloadTogglePresenter downloadTogglePresenter) {
    return Preconditions.checkNotNullFromProvides(component.provideDownloadToggle(downloadTogglePresenter));
  }
}
