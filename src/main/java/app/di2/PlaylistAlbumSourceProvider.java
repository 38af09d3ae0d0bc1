/*
 * get asks its provider for a PlaylistAlbumPlaybackSource and passes it to
 * AppModule.providePlaylistAlbumSource. It returns the PlaylistAlbumSource that comes back once
 * checkNotNullFromProvides has seen it.
 */
package app.di2;

import app.playback.source.PlaylistAlbumPlaybackSource;
import app.playback.source.PlaylistAlbumSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class PlaylistAlbumSourceProvider implements Factory<PlaylistAlbumSource> {
  private final AppModule module;

  /**
   * Read on every get call; this class stores no source, so any sharing is decided by the provider
   * and the module.
   */
  private final Provider<PlaylistAlbumPlaybackSource> playlistAlbumPlaybackSourceProvider;

  public PlaylistAlbumSourceProvider(AppModule module,
      Provider<PlaylistAlbumPlaybackSource> playlistAlbumPlaybackSourceProvider) {
    this.module = module;
    this.playlistAlbumPlaybackSourceProvider = playlistAlbumPlaybackSourceProvider;
  }

  @Override
  public PlaylistAlbumSource get() {
    return provideInstance(module, playlistAlbumPlaybackSourceProvider.get());
  }

  public static PlaylistAlbumSourceProvider create(AppModule module,
      Provider<PlaylistAlbumPlaybackSource> playlistAlbumPlaybackSourceProvider) {
    return new PlaylistAlbumSourceProvider(module, playlistAlbumPlaybackSourceProvider);
  }

  /**
   * The input type differs from the returned PlaylistAlbumSource, and the module decides the
   * mapping between them.
   */
  public static PlaylistAlbumSource provideInstance(AppModule module,
      PlaylistAlbumPlaybackSource playlistAlbumPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(module.providePlaylistAlbumSource(playlistAlbumPlaybackSource));
  }
}
