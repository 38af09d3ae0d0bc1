/*
 * Fills the dependency fields of an already created PlaybackService rather than constructing one:
 * injectMembers reads the eleven providers and assigns each result to the matching field through
 * one static setter per field. Nine values are resolved at injection time, while the cast and
 * syladex players are wrapped in Dagger Lazy handles, so those players are created only when the
 * service first asks for them. The three players share the Player type and are told apart only by
 * the provider passed in each position.
 */
package com.fenrenex.app.player;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.player.notifications.NotificationPresenter;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.SchedulerProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PlaybackService_MembersInjector
    implements MembersInjector<PlaybackService> {
  private final Provider<BaseAnalyticsTracker> baseAnalyticsTrackerProvider;

  private final Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private final Provider<MediaSessionHelper> mediaSessionHelperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Three providers of the same Player type; because the type cannot tell them apart, swapping
   * these constructor arguments would wire the wrong player into a field with no compile error.
   */
  private final Provider<Player> castPlayerProvider;

  private final Provider<Player> localPlayerProvider;

  private final Provider<Player> syladexPlayerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<NotificationPresenter> notificationPresenterProvider;

  /**
   * Only stores the providers; a service's fields are filled later, when injectMembers runs.
   */
  public PlaybackService_MembersInjector(
      Provider<BaseAnalyticsTracker> baseAnalyticsTrackerProvider,
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<MediaSessionHelper> mediaSessionHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Player> castPlayerProvider,
      Provider<Player> localPlayerProvider,
      Provider<Player> syladexPlayerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<NotificationPresenter> notificationPresenterProvider) {
    this.baseAnalyticsTrackerProvider = baseAnalyticsTrackerProvider;
    this.mediaControllerHelperProvider = mediaControllerHelperProvider;
    this.mediaSessionHelperProvider = mediaSessionHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.castPlayerProvider = castPlayerProvider;
    this.localPlayerProvider = localPlayerProvider;
    this.syladexPlayerProvider = syladexPlayerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.notificationPresenterProvider = notificationPresenterProvider;
  }

  public static MembersInjector<PlaybackService> create(
      Provider<BaseAnalyticsTracker> baseAnalyticsTrackerProvider,
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<MediaSessionHelper> mediaSessionHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Player> castPlayerProvider,
      Provider<Player> localPlayerProvider,
      Provider<Player> syladexPlayerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<NotificationPresenter> notificationPresenterProvider) {
    return new PlaybackService_MembersInjector(
        baseAnalyticsTrackerProvider,
        mediaControllerHelperProvider,
        mediaSessionHelperProvider,
        schedulerProvider,
        castPlayerProvider,
        localPlayerProvider,
        syladexPlayerProvider,
        playbackManagerProvider,
        accountHandlerProvider,
        preferencesManagerProvider,
        notificationPresenterProvider);
  }

  /**
   * Fields are assigned in the order of the calls below; every plain provider is called here once
   * per injected service, so the service keeps whatever each provider returns at this moment.
   */
  @Override
  public void injectMembers(PlaybackService instance) {
    injectBaseAnalyticsTracker(instance, baseAnalyticsTrackerProvider.get());
    injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
    injectMediaSessionHelper(instance, mediaSessionHelperProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    // DoubleCheck.lazy defers the provider call until the first Lazy.get() and returns that same
    // player on later calls, so no cast player is built for a service that never uses one.
    injectCastPlayer(instance, DoubleCheck.lazy(castPlayerProvider));
    // Unlike the other two players, the local player is created eagerly during injection.
    injectLocalPlayer(instance, localPlayerProvider.get());
    // The syladex player follows the same lazy, cached pattern as the cast player.
    injectSyladexPlayer(instance, DoubleCheck.lazy(syladexPlayerProvider));
    injectPlaybackManager(instance, playbackManagerProvider.get());
    injectAccountHandler(instance, accountHandlerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectNotificationPresenter(instance, notificationPresenterProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the matching PlaybackService field must be
   * visible from this package and must not be final; a setter can also be called on its own to
   * replace a single dependency.
   */
  public static void injectBaseAnalyticsTracker(
      PlaybackService instance, BaseAnalyticsTracker baseAnalyticsTracker) {
    instance.baseAnalyticsTracker = baseAnalyticsTracker;
  }

  public static void injectMediaControllerHelper(
      PlaybackService instance, MediaControllerHelper mediaControllerHelper) {
    instance.mediaControllerHelper = mediaControllerHelper;
  }

  public static void injectMediaSessionHelper(
      PlaybackService instance, MediaSessionHelper mediaSessionHelper) {
    instance.mediaSessionHelper = mediaSessionHelper;
  }

  public static void injectSchedulerProvider(
      PlaybackService instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectCastPlayer(
      PlaybackService instance, Lazy<Player> castPlayer) {
    instance.castPlayer = castPlayer;
  }

  public static void injectLocalPlayer(
      PlaybackService instance, Player localPlayer) {
    instance.localPlayer = localPlayer;
  }

  public static void injectSyladexPlayer(
      PlaybackService instance, Lazy<Player> syladexPlayer) {
    instance.syladexPlayer = syladexPlayer;
  }

  public static void injectPlaybackManager(
      PlaybackService instance, PlaybackManager playbackManager) {
    instance.playbackManager = playbackManager;
  }

  public static void injectAccountHandler(
      PlaybackService instance, AccountHandler accountHandler) {
    instance.accountHandler = accountHandler;
  }

  public static void injectPreferencesManager(
      PlaybackService instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectNotificationPresenter(
      PlaybackService instance, NotificationPresenter notificationPresenter) {
    instance.notificationPresenter = notificationPresenter;
  }
}
