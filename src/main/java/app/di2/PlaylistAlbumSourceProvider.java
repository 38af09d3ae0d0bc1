package app.di2;

import app.playback.source.PlaylistAlbumPlaybackSource;
import app.playback.source.PlaylistAlbumSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies the PlaylistAlbumSource type by handing a PlaylistAlbumPlaybackSource to AppModule.
 */
public final class PlaylistAlbumSourceProvider implements Factory<PlaylistAlbumSource> {
  private final AppModule component;

  private final Provider<PlaylistAlbumPlaybackSource> provider;

  public PlaylistAlbumSourceProvider(AppModule component,
      Provider<PlaylistAlbumPlaybackSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PlaylistAlbumSource get() {
    // Each call resolves the playback source first, then calls providePlaylistAlbumSource. No
    // instance is retained, so sharing depends on the provider or module.
    return provideInstance(component, provider.get());
  }

  public static PlaylistAlbumSourceProvider create(AppModule component,
      Provider<PlaylistAlbumPlaybackSource> provider) {
    return new PlaylistAlbumSourceProvider(component, provider);
  }

  public static PlaylistAlbumSource provideInstance(AppModule component,
      PlaylistAlbumPlaybackSource playlistAlbumPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(component.providePlaylistAlbumSource(playlistAlbumPlaybackSource));
  }
}
