package app.capacitor.presenter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.favorites.CollectionTracksRepository;
import app.favorites.FavoritesRepository;
import app.favorites.PlaylistRepository;
import app.favorites.RecordingRepository;

import app.capacitor2.CapacitorWindowState;
import app.config.AppConfigRepository;
import app.network2.ObservableProvider;
import app.playlists.TelraTorRepository;
import app.resources3.ActivityProvider;
import credentials.CredentialManager;
import entity.fetch.ContentFetcher;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.BuildConfigProvider;

/**
 * Builds a AppStatePresenter from thirteen Provider fields. Only each field's position in get()
 * decides which constructor argument it supplies.
 */
public final class PlayerPresenterFactory implements Factory {
  private final Provider dataSource;
  
  private final Provider repository;
  
  private final Provider schedulerProvider;
  
  private final Provider connectivity;
  
  private final Provider sessionManager;
  
  private final Provider navigator;
  
  private final Provider analytics;
  
  private final Provider preferences;
  
  private final Provider featureFlags;
  
  private final Provider logger;
  
  private final Provider buildConfig;
  
  private final Provider tracker;
  
  private final Provider cache;
  
  public PlayerPresenterFactory(Provider dataSource, Provider repository, Provider schedulerProvider, Provider connectivity, Provider sessionManager, Provider navigator, Provider analytics, Provider preferences, Provider featureFlags, Provider logger, Provider buildConfig, Provider tracker, Provider cache) {
    this.dataSource = dataSource;
    this.repository = repository;
    this.schedulerProvider = schedulerProvider;
    this.connectivity = connectivity;
    this.sessionManager = sessionManager;
    this.navigator = navigator;
    this.analytics = analytics;
    this.preferences = preferences;
    this.featureFlags = featureFlags;
    this.logger = logger;
    this.buildConfig = buildConfig;
    this.tracker = tracker;
    this.cache = cache;
  }
  
  /**
   * All thirteen parameters have the type Provider, so the compiler cannot catch a swapped order. A
   * swap shows up only when get() runs, as a ClassCastException.
   */
  public static PlayerPresenterFactory create(Provider dataSource, Provider repository, Provider schedulerProvider, Provider connectivity, Provider sessionManager, Provider navigator, Provider analytics, Provider preferences, Provider featureFlags, Provider logger, Provider buildConfig, Provider tracker, Provider cache) {
    return new PlayerPresenterFactory(dataSource, repository, schedulerProvider, connectivity, sessionManager, navigator, analytics, preferences, featureFlags, logger, buildConfig, tracker, cache);
  }
  
  /**
   * Passes every argument straight to the constructor, so it works without any Provider field.
   */
  public static AppStatePresenter newInstance(CredentialManager credentialManager, ObservableProvider observableProvider, BaseSchedulerProvider baseSchedulerProvider, CollectionTracksRepository collectionTracksRepository, RecordingRepository recordingRepository, PlaylistRepository playlistRepository, TelraTorRepository telraTorRepository, FavoritesRepository favoritesRepository, ContentFetcher contentFetcher, AppConfigRepository appConfigRepository, BuildConfigProvider buildConfigProvider, CapacitorWindowState capacitorWindowState, ActivityProvider activityProvider) {
    return new AppStatePresenter(credentialManager, observableProvider, baseSchedulerProvider, collectionTracksRepository, recordingRepository, playlistRepository, telraTorRepository, favoritesRepository, contentFetcher, appConfigRepository, buildConfigProvider, capacitorWindowState, activityProvider);
  }
  
  @Override
  public AppStatePresenter get() {
    // Calls get() on every field and constructs a new presenter each time, so calls never share an
    // instance. The casts map dataSource to CredentialManager, repository to ObservableProvider,
    // connectivity to CollectionTracksRepository, sessionManager to RecordingRepository, navigator
    // to PlaylistRepository, analytics to TelraTorRepository, preferences to
    // FavoritesRepository, featureFlags to ContentFetcher, logger to AppConfigRepository, tracker
    // to CapacitorWindowState and cache to ActivityProvider.
    return newInstance((CredentialManager)dataSource.get(), (ObservableProvider)repository.get(), (BaseSchedulerProvider)schedulerProvider.get(), (CollectionTracksRepository)connectivity.get(), (RecordingRepository)sessionManager.get(), (PlaylistRepository)navigator.get(), (TelraTorRepository)analytics.get(), (FavoritesRepository)preferences.get(), (ContentFetcher)featureFlags.get(), (AppConfigRepository)logger.get(), (BuildConfigProvider)buildConfig.get(), (CapacitorWindowState)tracker.get(), (ActivityProvider)cache.get());
  }
}
