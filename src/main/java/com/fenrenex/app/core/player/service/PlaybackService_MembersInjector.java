/*
 * Fills the dependency fields of a PlaybackService for Dagger after the service object exists. The
 * injector holds seven providers, one per field. injectMembers resolves each provider and passes
 * the value to a static method that assigns it straight to the matching PlaybackService field.
 * Because these are plain field writes, the fields must stay visible to this package, and the
 * service cannot rely on them before injectMembers has run on it. The static inject methods can
 * also set a single field by hand, with no provider.
 */
package com.fenrenex.app.core.player.service;

import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.notifications.NotificationPresenter;
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaSessionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  private final Provider<PlaybackManager> playbackManagerProvider;

  /**
   * Supplies MediaSessionProvider values. This field is a Provider<MediaSessionProvider>, not the
   * MediaSessionProvider itself.
   */
  private final Provider<MediaSessionProvider> mediaSessionProvider;

  private final Provider<CastSessionCallback> castSessionCallbackProvider;

  private final Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private final Provider<GeneratePlaybackState> generatePlaybackStateProvider;

  private final Provider<NotificationPresenter> notificationPresenterProvider;

  private final Provider<TrackMediaKeyEvent> trackMediaKeyEventProvider;

  public PlaybackService_MembersInjector(
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaSessionProvider> mediaSessionProvider,
      Provider<CastSessionCallback> castSessionCallbackProvider,
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<GeneratePlaybackState> generatePlaybackStateProvider,
      Provider<NotificationPresenter> notificationPresenterProvider,
      Provider<TrackMediaKeyEvent> trackMediaKeyEventProvider) {
    this.playbackManagerProvider = playbackManagerProvider;
    this.mediaSessionProvider = mediaSessionProvider;
    this.castSessionCallbackProvider = castSessionCallbackProvider;
    this.mediaControllerHelperProvider = mediaControllerHelperProvider;
    this.generatePlaybackStateProvider = generatePlaybackStateProvider;
    this.notificationPresenterProvider = notificationPresenterProvider;
    this.trackMediaKeyEventProvider = trackMediaKeyEventProvider;
  }

  /**
   * Returns the interface type, so callers see only injectMembers. The concrete injector is built
   * with the providers in the same order as the constructor.
   */
  public static MembersInjector<PlaybackService> create(
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaSessionProvider> mediaSessionProvider,
      Provider<CastSessionCallback> castSessionCallbackProvider,
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<GeneratePlaybackState> generatePlaybackStateProvider,
      Provider<NotificationPresenter> notificationPresenterProvider,
      Provider<TrackMediaKeyEvent> trackMediaKeyEventProvider) {
    return new PlaybackService_MembersInjector(
        playbackManagerProvider,
        mediaSessionProvider,
        castSessionCallbackProvider,
        mediaControllerHelperProvider,
        generatePlaybackStateProvider,
        notificationPresenterProvider,
        trackMediaKeyEventProvider);
  }

  /**
   * Each call resolves all seven providers again and overwrites all seven fields. Injecting the
   * same service twice therefore replaces every dependency with whatever the providers return at
   * that point.
   */
  @Override
  public void injectMembers(PlaybackService instance) {
    // Fields are set in a fixed order, playback manager first and media key tracker last. If a
    // provider throws partway through, the earlier fields stay set and the later ones keep their
    // previous values.
    injectPlaybackManager(instance, playbackManagerProvider.get());
    injectMediaSessionProvider(instance, mediaSessionProvider.get());
    injectCastSessionCallback(instance, castSessionCallbackProvider.get());
    injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
    injectGeneratePlaybackState(instance, generatePlaybackStateProvider.get());
    injectNotificationPresenter(instance, notificationPresenterProvider.get());
    injectTrackMediaKeyEvent(instance, trackMediaKeyEventProvider.get());
  }

  public static void injectPlaybackManager(
      PlaybackService instance, PlaybackManager playbackManager) {
    // There is no null check, so a null value is stored as it is.
    instance.playbackManager = playbackManager;
  }

  public static void injectMediaSessionProvider(
      PlaybackService instance, MediaSessionProvider mediaSessionProvider) {
    instance.mediaSessionProvider = mediaSessionProvider;
  }

  public static void injectCastSessionCallback(
      PlaybackService instance, CastSessionCallback castSessionCallback) {
    instance.castSessionCallback = castSessionCallback;
  }

  public static void injectMediaControllerHelper(
      PlaybackService instance, MediaControllerHelper mediaControllerHelper) {
    instance.mediaControllerHelper = mediaControllerHelper;
  }

  public static void injectGeneratePlaybackState(
      PlaybackService instance, GeneratePlaybackState generatePlaybackState) {
    instance.generatePlaybackState = generatePlaybackState;
  }

  public static void injectNotificationPresenter(
      PlaybackService instance, NotificationPresenter notificationPresenter) {
    instance.notificationPresenter = notificationPresenter;
  }

  public static void injectTrackMediaKeyEvent(
      PlaybackService instance, TrackMediaKeyEvent trackMediaKeyEvent) {
    instance.trackMediaKeyEvent = trackMediaKeyEvent;
  }
}
