package app.capacitor.presenter;

import Gf.c_2;
import Gf.f_2;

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
 * Builds a FreemiumRadioPresenter from thirteen f_2 fields. Only each field's position in get()
 * decides which constructor argument it supplies.
 */
public final class PlayerPresenterFactory implements c_2 {
  private final f_2 dataSource;
  
  private final f_2 repository;
  
  private final f_2 schedulerProvider;
  
  private final f_2 connectivity;
  
  private final f_2 sessionManager;
  
  private final f_2 navigator;
  
  private final f_2 analytics;
  
  private final f_2 preferences;
  
  private final f_2 featureFlags;
  
  private final f_2 logger;
  
  private final f_2 buildConfig;
  
  private final f_2 tracker;
  
  private final f_2 cache;
  
  public PlayerPresenterFactory(f_2 dataSource, f_2 repository, f_2 schedulerProvider, f_2 connectivity, f_2 sessionManager, f_2 navigator, f_2 analytics, f_2 preferences, f_2 featureFlags, f_2 logger, f_2 buildConfig, f_2 tracker, f_2 cache) {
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
   * All thirteen parameters have the type f_2, so the compiler cannot catch a swapped order. A
   * swap shows up only when get() runs, as a ClassCastException.
   */
  public static PlayerPresenterFactory create(f_2 dataSource, f_2 repository, f_2 schedulerProvider, f_2 connectivity, f_2 sessionManager, f_2 navigator, f_2 analytics, f_2 preferences, f_2 featureFlags, f_2 logger, f_2 buildConfig, f_2 tracker, f_2 cache) {
    return new PlayerPresenterFactory(dataSource, repository, schedulerProvider, connectivity, sessionManager, navigator, analytics, preferences, featureFlags, logger, buildConfig, tracker, cache);
  }
  
  /**
   * Passes every argument straight to the constructor, so it works without any f_2 field.
   */
  public static FreemiumRadioPresenter newInstance(CredentialManager credentialManager, ObservableProvider observableProvider, BaseSchedulerProvider baseSchedulerProvider, CollectionTracksRepository collectionTracksRepository, RecordingRepository recordingRepository, PlaylistRepository playlistRepository, TelraTorRepository telraTorRepository, FavoritesRepository favoritesRepository, ContentFetcher contentFetcher, AppConfigRepository appConfigRepository, BuildConfigProvider buildConfigProvider, CapacitorWindowState capacitorWindowState, ActivityProvider activityProvider) {
    return new FreemiumRadioPresenter(credentialManager, observableProvider, baseSchedulerProvider, collectionTracksRepository, recordingRepository, playlistRepository, telraTorRepository, favoritesRepository, contentFetcher, appConfigRepository, buildConfigProvider, capacitorWindowState, activityProvider);
  }
  
  @Override
  public FreemiumRadioPresenter get() {
    // Calls get() on every field and constructs a new presenter each time, so calls never share an
    // instance. The casts map dataSource to CredentialManager, repository to ObservableProvider,
    // connectivity to CollectionTracksRepository, sessionManager to RecordingRepository, navigator
    // to PlaylistRepository, analytics to TelraTorRepository, preferences to
    // FavoritesRepository, featureFlags to ContentFetcher, logger to AppConfigRepository, tracker
    // to CapacitorWindowState and cache to ActivityProvider.
    return newInstance((CredentialManager)dataSource.get(), (ObservableProvider)repository.get(), (BaseSchedulerProvider)schedulerProvider.get(), (CollectionTracksRepository)connectivity.get(), (RecordingRepository)sessionManager.get(), (PlaylistRepository)navigator.get(), (TelraTorRepository)analytics.get(), (FavoritesRepository)preferences.get(), (ContentFetcher)featureFlags.get(), (AppConfigRepository)logger.get(), (BuildConfigProvider)buildConfig.get(), (CapacitorWindowState)tracker.get(), (ActivityProvider)cache.get());
  }
}
