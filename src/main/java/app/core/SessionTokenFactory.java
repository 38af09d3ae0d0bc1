/*
 * Produces a DownloadController by handing a DownloadsRepositoryImpl from the provider to the
 * module's provideRepository, then returning the result after checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.player.DownloadController;
import app.player.DownloadsRepositoryImpl;

public final class SessionTokenFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public SessionTokenFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadController get() {
    // The provider must yield the concrete DownloadsRepositoryImpl, and any other type throws
    // ClassCastException.
    return provideSessionToken(component, (DownloadsRepositoryImpl) provider.get());
  }

  public static SessionTokenFactory create(AppModule component, Provider provider) {
    return new SessionTokenFactory(component, provider);
  }

  /**
   * Takes the concrete repository and exposes the module's result as a DownloadController.
   */
  public static DownloadController provideSessionToken(AppModule instance,
      DownloadsRepositoryImpl repository) {
    return Preconditions.checkProvidesNotNull(instance.provideRepository(repository));
  }
}
