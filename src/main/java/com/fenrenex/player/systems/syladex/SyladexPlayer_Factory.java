/*
 * Builds SyladexPlayer instances for dependency injection. A factory object holds one provider per
 * constructor dependency, and each get() call takes a value from fifteen of them and hands those
 * values, plus the sixteenth provider itself, to newInstance, which calls the SyladexPlayer
 * constructor. create is a static route to the constructor, so wiring code can obtain the factory
 * without naming the constructor. newInstance also lets code that already holds every instance
 * build a player directly. The only state is the final provider fields, set once in the
 * constructor and never reassigned.
 */
package com.fenrenex.player.systems.syladex;

import app.dagger.Factory;
import app.dagger.Provider;

import credentials.CredentialManager;

import android.content.Context;

import com.fenrenex.core.env.Environment;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.player.systems.syladex.data.SyladexRepository;
import com.fenrenex.player.systems.syladex.data.usecases.GetCloudQBaseUrlUseCase;
import com.fenrenex.player.systems.syladex.data.usecases.ResolveSyladexFlacUrlUseCase;
import com.fenrenex.player.systems.syladex.data.usecases.SyladexPlaybackDataResolver;
import com.fenrenex.player.systems.syladex.mapper.SyladexAvailablePlaybackActionsMapper;

import kotlinx.coroutines.CoroutineScope;


import analytics.AnalyticsTracker;

import app.player2.PlaybackPreferences;

import logging.CrashlyticsTree;

import user.GetUserUseCase;

/**
 * Silences compiler warnings about raw and unchecked generic use for the whole class; it has no
 * effect on runtime behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyladexPlayer_Factory implements Factory<SyladexPlayer> {
  // Each field below holds a provider, not a value, so nothing is created or looked up until get()
  // runs.
  private final Provider<Context> contextProvider;

  private final Provider<PlaybackPreferences> playerPreferenceManagerProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<CredentialManager> credentialStorageProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<SyladexSessionListener> syladexSessionUpdatesListenerProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<SyladexRepository> syladexRepositoryProvider;

  private final Provider<GetCloudQBaseUrlUseCase> getCloudQBaseUrlUseCaseProvider;

  // The coroutine scope is fetched once per player build and handed to the constructor as-is;
  // which scope instance arrives is decided by the provider supplied here.
  private final Provider<CoroutineScope> syladexScopeProvider;

  private final Provider<CrashlyticsTree> crashlyticsTreeProvider;

  private final Provider<ResolveSyladexFlacUrlUseCase> resolveSyladexFlacUrlUseCaseProvider;

  private final Provider<SyladexAvailablePlaybackActionsMapper> playbackActionsMapperProvider;

  private final Provider<SyladexPlaybackDataResolver> syladexPlaybackDataResolverProvider;

  // Unlike every other field, this provider is never dereferenced in this class; get() passes it
  // through unchanged.
  private final Provider<TrackProgressModel> trackProgressModelProvider;

  // Only stores the providers, so building the factory is cheap and cannot fail on a dependency.
  // The parameter order must stay in step with create, get() and newInstance, but every parameter
  // type is distinct, so a swapped pair fails to compile rather than miswiring at runtime.
  public SyladexPlayer_Factory(Provider<Context> contextProvider,
      Provider<PlaybackPreferences> playerPreferenceManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CredentialManager> credentialStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SyladexSessionListener> syladexSessionUpdatesListenerProvider,
      Provider<Environment> environmentProvider, Provider<SyladexRepository> syladexRepositoryProvider,
      Provider<GetCloudQBaseUrlUseCase> getCloudQBaseUrlUseCaseProvider,
      Provider<CoroutineScope> syladexScopeProvider,
      Provider<CrashlyticsTree> crashlyticsTreeProvider,
      Provider<ResolveSyladexFlacUrlUseCase> resolveSyladexFlacUrlUseCaseProvider,
      Provider<SyladexAvailablePlaybackActionsMapper> playbackActionsMapperProvider,
      Provider<SyladexPlaybackDataResolver> syladexPlaybackDataResolverProvider,
      Provider<TrackProgressModel> trackProgressModelProvider) {
    this.contextProvider = contextProvider;
    this.playerPreferenceManagerProvider = playerPreferenceManagerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.credentialStorageProvider = credentialStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.syladexSessionUpdatesListenerProvider = syladexSessionUpdatesListenerProvider;
    this.environmentProvider = environmentProvider;
    this.syladexRepositoryProvider = syladexRepositoryProvider;
    this.getCloudQBaseUrlUseCaseProvider = getCloudQBaseUrlUseCaseProvider;
    this.syladexScopeProvider = syladexScopeProvider;
    this.crashlyticsTreeProvider = crashlyticsTreeProvider;
    this.resolveSyladexFlacUrlUseCaseProvider = resolveSyladexFlacUrlUseCaseProvider;
    this.playbackActionsMapperProvider = playbackActionsMapperProvider;
    this.syladexPlaybackDataResolverProvider = syladexPlaybackDataResolverProvider;
    this.trackProgressModelProvider = trackProgressModelProvider;
  }

  // Every call yields a new SyladexPlayer, because newInstance always uses new. Whether two
  // players share dependencies depends only on whether the supplied providers return the same
  // objects.
  @Override
  public SyladexPlayer get() {
    // Fifteen dependencies are resolved in argument order before the player exists. If any get()
    // throws, the later ones are never asked and no player is built. The track progress provider
    // is passed without calling get(), so SyladexPlayer decides when, and how often, it obtains a
    // TrackProgressModel.
    return newInstance(contextProvider.get(), playerPreferenceManagerProvider.get(), getUserUseCaseProvider.get(), credentialStorageProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get(), syladexSessionUpdatesListenerProvider.get(), environmentProvider.get(), syladexRepositoryProvider.get(), getCloudQBaseUrlUseCaseProvider.get(), syladexScopeProvider.get(), crashlyticsTreeProvider.get(), resolveSyladexFlacUrlUseCaseProvider.get(), playbackActionsMapperProvider.get(), syladexPlaybackDataResolverProvider.get(), trackProgressModelProvider);
  }

  // Takes the same sixteen providers in the same order as the constructor and simply forwards
  // them. A new factory results from each call, so two calls give two independent factories over
  // the same providers.
  public static SyladexPlayer_Factory create(Provider<Context> contextProvider,
      Provider<PlaybackPreferences> playerPreferenceManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CredentialManager> credentialStorageProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SyladexSessionListener> syladexSessionUpdatesListenerProvider,
      Provider<Environment> environmentProvider, Provider<SyladexRepository> syladexRepositoryProvider,
      Provider<GetCloudQBaseUrlUseCase> getCloudQBaseUrlUseCaseProvider,
      Provider<CoroutineScope> syladexScopeProvider,
      Provider<CrashlyticsTree> crashlyticsTreeProvider,
      Provider<ResolveSyladexFlacUrlUseCase> resolveSyladexFlacUrlUseCaseProvider,
      Provider<SyladexAvailablePlaybackActionsMapper> playbackActionsMapperProvider,
      Provider<SyladexPlaybackDataResolver> syladexPlaybackDataResolverProvider,
      Provider<TrackProgressModel> trackProgressModelProvider) {
    return new SyladexPlayer_Factory(contextProvider, playerPreferenceManagerProvider, getUserUseCaseProvider, credentialStorageProvider, analyticsTrackerProvider, schedulerProvider, syladexSessionUpdatesListenerProvider, environmentProvider, syladexRepositoryProvider, getCloudQBaseUrlUseCaseProvider, syladexScopeProvider, crashlyticsTreeProvider, resolveSyladexFlacUrlUseCaseProvider, playbackActionsMapperProvider, syladexPlaybackDataResolverProvider, trackProgressModelProvider);
  }

  // Builds a player directly from instances, with no providers involved. The last parameter is
  // still a provider type because SyladexPlayer takes the progress model that way.
  public static SyladexPlayer newInstance(Context context,
      PlaybackPreferences playerPreferenceManager, GetUserUseCase getUserUseCase,
      CredentialManager credentialStorage, AnalyticsTracker analyticsTracker,
      BaseSchedulerProvider scheduler, SyladexSessionListener syladexSessionUpdatesListener,
      Environment environment, SyladexRepository syladexRepository,
      GetCloudQBaseUrlUseCase getCloudQBaseUrlUseCase, CoroutineScope syladexScope,
      CrashlyticsTree crashlyticsTree, ResolveSyladexFlacUrlUseCase resolveSyladexFlacUrlUseCase,
      SyladexAvailablePlaybackActionsMapper playbackActionsMapper,
      SyladexPlaybackDataResolver syladexPlaybackDataResolver,
      javax.inject.Provider<TrackProgressModel> trackProgressModelProvider) {
    // Arguments reach the SyladexPlayer constructor by position. If that constructor's signature
    // changes, this call, the parameter list above, get(), create and the constructor here must
    // all change together.
    return new SyladexPlayer(context, playerPreferenceManager, getUserUseCase, credentialStorage, analyticsTracker, scheduler, syladexSessionUpdatesListener, environment, syladexRepository, getCloudQBaseUrlUseCase, syladexScope, crashlyticsTree, resolveSyladexFlacUrlUseCase, playbackActionsMapper, syladexPlaybackDataResolver, trackProgressModelProvider);
  }
}
