/*
 * Fills the five injected fields of an already created MaxiPlayerView: the recommended tracks
 * loader, preferences, presenter, SyladexButtonController and deep link helper. injectMembers
 * pulls one value from each stored Provider and hands it to a static setter that writes the field.
 * The setters are public, so a caller can set a single field on its own.
 */
package com.fenrenex.app.core.player.ui.maxiplayer;

import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.core.deeplink.DeepLinkHelper;
import com.fenrenex.app.core.player.RecommendedTracksLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaxiPlayerView_MembersInjector implements MembersInjector<MaxiPlayerView> {
  /**
   * Held as providers rather than values, so each injectMembers call resolves the dependencies
   * again instead of reusing values seen at construction.
   */
  private final Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MaxiPlayerPresenter> presenterProvider;

  private final Provider<SyladexButtonController> syladexButtonControllerProvider;

  private final Provider<DeepLinkHelper> deepLinkHelperProvider;

  public MaxiPlayerView_MembersInjector(Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MaxiPlayerPresenter> presenterProvider,
      Provider<SyladexButtonController> syladexButtonControllerProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    this.recommendedTracksLoaderProvider = recommendedTracksLoaderProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.presenterProvider = presenterProvider;
    this.syladexButtonControllerProvider = syladexButtonControllerProvider;
    this.deepLinkHelperProvider = deepLinkHelperProvider;
  }

  public static MembersInjector<MaxiPlayerView> create(
      Provider<RecommendedTracksLoader> recommendedTracksLoaderProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MaxiPlayerPresenter> presenterProvider,
      Provider<SyladexButtonController> syladexButtonControllerProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    return new MaxiPlayerView_MembersInjector(recommendedTracksLoaderProvider, preferencesManagerProvider, presenterProvider, syladexButtonControllerProvider, deepLinkHelperProvider);
  }

  /**
   * Order is fixed: loader, preferences, presenter, button controller, then deep link helper.
   * Since each field is assigned on its own, a provider that throws leaves the earlier fields set
   * and the later ones untouched.
   */
  @Override
  public void injectMembers(MaxiPlayerView instance) {
    injectRecommendedTracksLoader(instance, recommendedTracksLoaderProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSyladexButtonController(instance, syladexButtonControllerProvider.get());
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
  }

  public static void injectRecommendedTracksLoader(MaxiPlayerView instance,
      RecommendedTracksLoader recommendedTracksLoader) {
    instance.recommendedTracksLoader = recommendedTracksLoader;
  }

  public static void injectPreferencesManager(MaxiPlayerView instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectPresenter(MaxiPlayerView instance, MaxiPlayerPresenter presenter) {
    // The presenter field is written directly, so it must stay non-private and in this package for
    // this line to compile.
    instance.presenter = presenter;
  }

  public static void injectSyladexButtonController(MaxiPlayerView instance,
      SyladexButtonController syladexButtonController) {
    // Receives whatever SyladexButtonController the provider yields; this class does not construct
    // it.
    instance.syladexButtonController = syladexButtonController;
  }

  public static void injectDeepLinkHelper(MaxiPlayerView instance, DeepLinkHelper deepLinkHelper) {
    instance.deepLinkHelper = deepLinkHelper;
  }
}
