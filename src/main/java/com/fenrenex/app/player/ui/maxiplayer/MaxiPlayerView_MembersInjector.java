/*
 * Dagger members injector that fills four fields of an existing MaxiPlayerView: playback manager,
 * preferences manager, presenter and button controller. injectMembers resolves each provider at
 * call time and assigns the result straight to the view's fields. The view must therefore keep
 * those fields non-private and in this package. The static inject methods set one field each, so a
 * single field can be refilled without the others.
 */
package com.fenrenex.app.player.ui.maxiplayer;

import com.fenrenex.app.player.PlaybackManager;
import com.fenrenex.app.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaxiPlayerView_MembersInjector implements MembersInjector<MaxiPlayerView> {
  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MaxiPlayerPresenter> presenterProvider;

  private final Provider<SyladexButtonController> syladexButtonControllerProvider;

  public MaxiPlayerView_MembersInjector(
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MaxiPlayerPresenter> presenterProvider,
      Provider<SyladexButtonController> syladexButtonControllerProvider) {
    this.playbackManagerProvider = playbackManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.presenterProvider = presenterProvider;
    this.syladexButtonControllerProvider = syladexButtonControllerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. The providers are stored but not
   * resolved here.
   */
  public static MembersInjector<MaxiPlayerView> create(
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MaxiPlayerPresenter> presenterProvider,
      Provider<SyladexButtonController> syladexButtonControllerProvider) {
    return new MaxiPlayerView_MembersInjector(
        playbackManagerProvider,
        preferencesManagerProvider,
        presenterProvider,
        syladexButtonControllerProvider);
  }

  @Override
  public void injectMembers(MaxiPlayerView instance) {
    // Fields are assigned in a fixed order. Each provider's get() runs before its assignment, so a
    // failing provider leaves the later fields unset.
    injectPlaybackManager(instance, playbackManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSyladexButtonController(instance, syladexButtonControllerProvider.get());
  }

  /**
   * Direct field assignment, with no check of the value passed in.
   */
  public static void injectPlaybackManager(
      MaxiPlayerView instance, PlaybackManager playbackManager) {
    instance.playbackManager = playbackManager;
  }

  public static void injectPreferencesManager(
      MaxiPlayerView instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * The presenter comes from presenterProvider. When wired with MaxiPlayerPresenter_Factory, each
   * injection gets a newly constructed presenter.
   */
  public static void injectPresenter(MaxiPlayerView instance, MaxiPlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Replaces any controller already held by the view.
   */
  public static void injectSyladexButtonController(
      MaxiPlayerView instance, SyladexButtonController syladexButtonController) {
    instance.syladexButtonController = syladexButtonController;
  }
}
