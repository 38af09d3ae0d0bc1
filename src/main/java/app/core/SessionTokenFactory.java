package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.player.DownloadController;
import app.player.DownloadsRepositoryImpl;

/**
 * Exposes DownloadController, while the provider must supply the concrete DownloadsRepositoryImpl
 * passed to provideRepository.
 */
public final class SessionTokenFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public SessionTokenFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadController get() {
    // The cast targets the Impl class, so another repository type from the provider fails here.
    return provideSessionToken(component, (DownloadsRepositoryImpl) provider.get());
  }

  public static SessionTokenFactory create(AppModule component, f_2 provider) {
    return new SessionTokenFactory(component, provider);
  }

  public static DownloadController provideSessionToken(AppModule instance,
      DownloadsRepositoryImpl repository) {
    return e_2.d(instance.provideRepository(repository));
  }
}
