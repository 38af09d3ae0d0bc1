/*
 * Supplies PlaylistPresenter instances to Dagger from four providers: the playlist content use
 * case, the analytics tracker, the scheduler provider and the preferences manager. create wraps
 * the providers in a factory. get forwards them to provideInstance, which resolves each one and
 * calls the presenter constructor. newPlaylistPresenter builds the same presenter from
 * already-resolved values.
 */
package com.fenrenex.app.playlist;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.playlist.usecase.GetPlaylistContent;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistPresenter_Factory implements Factory<PlaylistPresenter> {
  private final Provider<GetPlaylistContent> getPlaylistContentProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Storing providers rather than values defers building the use case, tracker, scheduler and
   * preferences until a presenter is actually requested.
   */
  public PlaylistPresenter_Factory(Provider<GetPlaylistContent> getPlaylistContentProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.getPlaylistContentProvider = getPlaylistContentProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public PlaylistPresenter get() {
    // No presenter is kept between calls, so each get yields a freshly constructed
    // PlaylistPresenter.
    return provideInstance(getPlaylistContentProvider, analyticsTrackerProvider, schedulerProvider, preferencesManagerProvider);
  }

  public static PlaylistPresenter provideInstance(
      Provider<GetPlaylistContent> getPlaylistContentProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // The providers are resolved in argument order: use case, tracker, scheduler, preferences. An
    // exception from any of them stops construction before the presenter exists.
    return new PlaylistPresenter(getPlaylistContentProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get(), preferencesManagerProvider.get());
  }

  public static PlaylistPresenter_Factory create(
      Provider<GetPlaylistContent> getPlaylistContentProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new PlaylistPresenter_Factory(getPlaylistContentProvider, analyticsTrackerProvider, schedulerProvider, preferencesManagerProvider);
  }

  /**
   * The parameter order mirrors the PlaylistPresenter constructor. Changing that constructor means
   * changing this method, provideInstance and the stored providers together.
   */
  public static PlaylistPresenter newPlaylistPresenter(GetPlaylistContent getPlaylistContent,
      BaseAnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider,
      PreferencesManager preferencesManager) {
    return new PlaylistPresenter(getPlaylistContent, analyticsTracker, schedulerProvider, preferencesManager);
  }
}
