/*
 * get asks the presenter provider for a DownloadTogglePresenter and passes it with the module to
 * provideInstance. Each request therefore reaches AppModule.provideDownloadToggle with whatever
 * presenter that provider returns at that moment.
 */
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
  private final AppModule module;

  /**
   * The presenter is fetched before the module call, so a failing provider stops the request
   * before provideDownloadToggle runs.
   */
  private final Provider<DownloadTogglePresenter> downloadTogglePresenterProvider;

  public DownloadToggleProvider(AppModule module, Provider<DownloadTogglePresenter> downloadTogglePresenterProvider) {
    this.module = module;
    this.downloadTogglePresenterProvider = downloadTogglePresenterProvider;
  }

  @Override
  public DownloadToggleContract get() {
    return provideInstance(module, downloadTogglePresenterProvider.get());
  }

  public static DownloadToggleProvider create(AppModule module,
      Provider<DownloadTogglePresenter> downloadTogglePresenterProvider) {
    return new DownloadToggleProvider(module, downloadTogglePresenterProvider);
  }

  /**
   * Only the contract the module returns goes through checkNotNullFromProvides; the presenter
   * argument is passed on unchecked.
   */
  public static DownloadToggleContract provideInstance(AppModule module,
      DownloadTogglePresenter downloadTogglePresenter) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadToggle(downloadTogglePresenter));
  }
}
