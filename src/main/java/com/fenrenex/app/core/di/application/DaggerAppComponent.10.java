package com.fenrenex.app.core.di.application;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrenex.app.common.data.DataModule;
import com.fenrenex.app.common.data.database.FenrenexDatabase;
import com.fenrenex.app.common.data.downloads.repository.DownloadsModule;
import com.fenrenex.app.common.data.featureflags.FeatureFlagsModule;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.network.NetworkModule;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates;
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.di.view.ViewModule;
import com.fenrenex.app.core.player.PlayersModule;
import com.fenrenex.app.core.player.ads.AdModule;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;
import com.fenrenex.app.core.utils.Platform;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppComponent;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentImpl;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentImpl_MembersInjector;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentPresenter;
import com.fenrenex.app.features.discover.DiscoverComponent;
import com.fenrenex.app.features.discover.DiscoverFragment;
import com.fenrenex.app.features.discover.DiscoverFragment_MembersInjector;
import com.fenrenex.app.features.discover.DiscoverModule_ProvideConcertDateStringProviderFactory;
import com.fenrenex.app.features.discover.DiscoverModule_ProvideDiscoverServiceFactory;
import com.fenrenex.app.features.discover.DiscoverModule_ProvideGetDiscoverContentFactory;
import com.fenrenex.app.features.discover.DiscoverPresenter;
import com.fenrenex.app.features.discover.DiscoverPresenter_Factory;
import com.fenrenex.app.features.discover.domain.DiscoverRepository;
import com.fenrenex.app.features.discover.domain.DiscoverRepository_Factory;
import com.fenrenex.app.features.discover.domain.DiscoverService;
import com.fenrenex.app.features.discover.domain.GetDiscoverContent;
import com.fenrenex.app.features.discover.domain.GetDiscoverContentUseCase;
import com.fenrenex.app.features.discover.domain.GetDiscoverContentUseCase_Factory;
import com.fenrenex.app.features.discover.gch.ConcertDateConverter;
import com.fenrenex.app.features.discover.gch.ConcertDateConverter_Factory;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProvider;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal_Factory;
import com.fenrenex.app.features.telrator.data.TelraTorDataModule;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenComponent;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule;
import com.fenrenex.app.features.search.SearchComponent;
import com.fenrenex.app.features.search.SearchModule;
import com.fenrenex.app.features.search.SearchModule_ProvideRecentSearchDatasourceFactory;
import com.fenrenex.app.features.search.SearchModule_ProvideSearchRepositoryFactory;
import com.fenrenex.app.features.search.SearchModule_ProvideSearchServiceFactory;
import com.fenrenex.app.features.search.SearchModule_ProvidesContextFactory;
import com.fenrenex.app.features.search.SearchModule_ProvidesNavigatorFactory;
import com.fenrenex.app.features.search.SearchModule_ProvidesRecentSearchDaoFactory;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen;
import com.fenrenex.app.features.search.analytics.TrackSearchScreen_Factory;
import com.fenrenex.app.features.search.data.SearchService;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDao;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDataSource;
import com.fenrenex.app.features.search.data.source.local.RecentSearchLocalDataSource;
import com.fenrenex.app.features.search.data.source.local.RecentSearchLocalDataSource_Factory;
import com.fenrenex.app.features.search.domain.SearchRepository;
import com.fenrenex.app.features.search.domain.SearchRepositoryImpl;
import com.fenrenex.app.features.search.domain.SearchRepositoryImpl_Factory;
import com.fenrenex.app.features.search.domain.usecases.DoSearch;
import com.fenrenex.app.features.search.domain.usecases.DoSearch_Factory;
import com.fenrenex.app.features.search.domain.usecases.GetRecentAndPopularSearches;
import com.fenrenex.app.features.search.domain.usecases.GetRecentAndPopularSearches_Factory;
import com.fenrenex.app.features.search.domain.usecases.SaveSearch;
import com.fenrenex.app.features.search.domain.usecases.SaveSearch_Factory;
import com.fenrenex.app.features.search.presentation.SearchActivity;
import com.fenrenex.app.features.search.presentation.SearchActivity_MembersInjector;
import com.fenrenex.app.features.search.presentation.SearchNavigator;
import com.fenrenex.app.features.search.presentation.SearchNavigatorImpl;
import com.fenrenex.app.features.search.presentation.SearchNavigatorImpl_Factory;
import com.fenrenex.app.features.search.presentation.SearchViewModel;
import com.fenrenex.app.features.search.presentation.SearchViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root of the object graph. It holds the app-wide providers. The inner component classes reach
 * them through DaggerAppComponent.this, so every nested component shares these instances.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private final DownloadsModule downloadsModule;

  private Provider<PreferencesManager> preferencesManagerProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<Retrofit> provideApiRetrofitProvider;

  private Provider<FenrenexAPIService> provideApiServiceProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  private Provider<FeatureFlagsRepository> provideFeatureFlagRepositoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Platform> providePlatformProvider;

  private Provider<FenrenexDatabase> provideRoomDatabaseProvider;

  private Provider<GetConnectivityUpdates> providesConnectivityUpdatesProvider;

  /**
   * Not static, so each view component is tied to one DaggerAppComponent. The search, web app and
   * discover components built from it share its providers.
   */
  private final class ViewComponentImpl implements ViewComponent {
    private Provider<MemoryUsageObserver> memoryUsageObserverProvider;

    private Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

    private Provider<WebAppFragmentPresenter> webAppFragmentPresenterProvider;

    private final class TelraTorScreenComponentBuilder implements TelraTorScreenComponent.Builder {
      private TelraTorScreenModule telraTorScreenModule;

      @Override
      public TelraTorScreenComponentBuilder module(TelraTorScreenModule module) {
        // A null module fails here with NullPointerException, not later in build().
        this.telraTorScreenModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public TelraTorScreenComponent build() {
        // Throws if module(...) was not called before build().
        Preconditions.checkBuilderRequirement(telraTorScreenModule, TelraTorScreenModule.class);
        return new TelraTorScreenComponentImpl(telraTorScreenModule);
      }
    }

    private final class SearchComponentBuilder implements SearchComponent.Builder {
      private SearchModule searchModule;

      @Override
      public SearchComponentBuilder searchModule(SearchModule view) {
        this.searchModule = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public SearchComponent build() {
        // Throws if searchModule(...) was not called before build().
        Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
        return new SearchComponentImpl(searchModule);
      }
    }

    /**
     * Each binding wrapped in DoubleCheck gives one instance per SearchComponentImpl. Building a
     * new component from SearchComponentBuilder starts with fresh instances.
     */
    private final class SearchComponentImpl implements SearchComponent {
      private Provider<DoSearch> doSearchProvider;

      private Provider<GetRecentAndPopularSearches> getRecentAndPopularSearchesProvider;

      private Provider<RecentSearchDataSource> provideRecentSearchDatasourceProvider;

      private Provider<SearchRepository> provideSearchRepositoryProvider;

      private Provider<SearchService> provideSearchServiceProvider;

      private Provider<Context> providesContextProvider;

      private Provider<SearchNavigator> providesNavigatorProvider;

      private Provider<RecentSearchDao> providesRecentSearchDaoProvider;

      private Provider<RecentSearchLocalDataSource> recentSearchLocalDataSourceProvider;

      private Provider<SaveSearch> saveSearchProvider;

      private Provider<SearchNavigatorImpl> searchNavigatorImplProvider;

      private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<TrackSearchScreen> trackSearchScreenProvider;

      private SearchComponentImpl(SearchModule searchModuleParam) {

        initialize(searchModuleParam);

      }

      /**
       * Order matters here. Each factory keeps the Provider reference it is given at create time.
       * So every field must be assigned before a later line passes it on. For example, if
       * recentSearchLocalDataSourceProvider were still null when
       * provideRecentSearchDatasourceProvider is built, that factory would hold null.
       */
      private void initialize(final SearchModule searchModuleParam) {
        // The outer component's providers are read once, when this component is built. They must
        // already be assigned by then, or this component would keep nulls.
        this.provideSearchServiceProvider = DoubleCheck.provider(SearchModule_ProvideSearchServiceFactory.create(searchModuleParam, DaggerAppComponent.this.provideApiRetrofitProvider));
        this.providesRecentSearchDaoProvider = DoubleCheck.provider(SearchModule_ProvidesRecentSearchDaoFactory.create(searchModuleParam, DaggerAppComponent.this.provideRoomDatabaseProvider));
        this.recentSearchLocalDataSourceProvider = DoubleCheck.provider(RecentSearchLocalDataSource_Factory.create(providesRecentSearchDaoProvider, DaggerAppComponent.this.provideRoomDatabaseProvider, DaggerAppComponent.this.provideGsonProvider, DaggerAppComponent.this.providePlatformProvider));
        this.provideRecentSearchDatasourceProvider = DoubleCheck.provider(SearchModule_ProvideRecentSearchDatasourceFactory.create(searchModuleParam, recentSearchLocalDataSourceProvider));
        // This one is not wrapped in DoubleCheck, so each get() builds a new SearchRepositoryImpl.
        // It is read only through the memoized provideSearchRepositoryProvider, so one instance is
        // made per SearchComponentImpl.
        this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(provideSearchServiceProvider, provideRecentSearchDatasourceProvider);
        this.provideSearchRepositoryProvider = DoubleCheck.provider(SearchModule_ProvideSearchRepositoryFactory.create(searchModuleParam, searchRepositoryImplProvider));
        this.getRecentAndPopularSearchesProvider = DoubleCheck.provider(GetRecentAndPopularSearches_Factory.create(provideSearchRepositoryProvider));
        // Memoized, so DoSearch and SearchViewModel get the same TrackSearchScreen instance within
        // one component.
        this.trackSearchScreenProvider = DoubleCheck.provider(TrackSearchScreen_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider));
        this.doSearchProvider = DoubleCheck.provider(DoSearch_Factory.create(provideSearchRepositoryProvider, trackSearchScreenProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        this.saveSearchProvider = DoubleCheck.provider(SaveSearch_Factory.create(provideSearchRepositoryProvider));
        this.searchViewModelProvider = DoubleCheck.provider(SearchViewModel_Factory.create(getRecentAndPopularSearchesProvider, doSearchProvider, saveSearchProvider, trackSearchScreenProvider, DaggerAppComponent.this.providesConnectivityUpdatesProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        // The navigator gets its Context from the SearchModule, not from the application-wide
        // context provider.
        this.providesContextProvider = DoubleCheck.provider(SearchModule_ProvidesContextFactory.create(searchModuleParam));
        this.searchNavigatorImplProvider = SearchNavigatorImpl_Factory.create(providesContextProvider);
        this.providesNavigatorProvider = DoubleCheck.provider(SearchModule_ProvidesNavigatorFactory.create(searchModuleParam, searchNavigatorImplProvider));
      }

      @Override
      public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
      }

      private SearchActivity injectSearchActivity(SearchActivity instance) {
        // The view model is memoized per component. Two activities injected from the same
        // SearchComponentImpl would share one SearchViewModel. A fresh one needs a newly built
        // component.
        SearchActivity_MembersInjector.injectViewModel(instance, searchViewModelProvider.get());
        SearchActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
        return instance;
      }
    }

    /**
     * Keeps no state of its own. Everything it injects comes from the enclosing view component or
     * the root component.
     */
    private final class WebAppComponentImpl implements WebAppComponent {
      @Override
      public void inject(WebAppFragmentImpl fragment) {
        injectWebAppFragmentImpl(fragment);
      }

      private WebAppFragmentImpl injectWebAppFragmentImpl(WebAppFragmentImpl instance) {
        // The presenter provider is read when injection runs, not when the component is built. It
        // comes from the enclosing view component, so all web app fragments under one
        // ViewComponentImpl share its scope.
        WebAppFragmentImpl_MembersInjector.injectPresenter(instance, webAppFragmentPresenterProvider.get());
        // This calls the AppModule method directly on every injection. It does not go through
        // provideBaseSchedulerProvider, so any caching that field gives is not applied here.
        WebAppFragmentImpl_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
        return instance;
      }
    }

    /**
     * Like the search component, DoubleCheck-wrapped bindings live as long as this component
     * instance. Unwrapped ones are rebuilt on every get().
     */
    private final class DiscoverComponentImpl implements DiscoverComponent {
      private Provider<ConcertDateConverter> concertDateConverterProvider;

      private Provider<ConcertDateStringProviderReal> concertDateStringProviderRealProvider;

      private Provider<DiscoverPresenter> discoverPresenterProvider;

      private Provider<DiscoverRepository> discoverRepositoryProvider;

      private Provider<GetDiscoverContentUseCase> getDiscoverContentUseCaseProvider;

      private Provider<ConcertDateStringProvider> provideConcertDateStringProvider;

      private Provider<DiscoverService> provideDiscoverServiceProvider;

      private Provider<GetDiscoverContent> provideGetDiscoverContentProvider;

      private DiscoverComponentImpl() {

        initialize();

      }

      private void initialize() {
        this.provideDiscoverServiceProvider = DoubleCheck.provider(DiscoverModule_ProvideDiscoverServiceFactory.create(DaggerAppComponent.this.provideApiRetrofitProvider));
        // Date strings are built from the application context, not from a screen context.
        this.concertDateStringProviderRealProvider = ConcertDateStringProviderReal_Factory.create(DaggerAppComponent.this.provideApplicationContextProvider);
        this.provideConcertDateStringProvider = DoubleCheck.provider(DiscoverModule_ProvideConcertDateStringProviderFactory.create(concertDateStringProviderRealProvider));
        // ConcertDateConverter is not memoized. Its only reader is the memoized
        // discoverRepositoryProvider, so one converter exists per DiscoverComponentImpl.
        this.concertDateConverterProvider = ConcertDateConverter_Factory.create(DaggerAppComponent.this.providePlatformProvider, provideConcertDateStringProvider);
        this.discoverRepositoryProvider = DoubleCheck.provider(DiscoverRepository_Factory.create(provideDiscoverServiceProvider, concertDateConverterProvider));
        // This use case is not memoized either. It is reached only through the memoized
        // provideGetDiscoverContentProvider, so one instance exists per component.
        this.getDiscoverContentUseCaseProvider = GetDiscoverContentUseCase_Factory.create(DaggerAppComponent.this.provideFeatureFlagRepositoryProvider, discoverRepositoryProvider);
        this.provideGetDiscoverContentProvider = DoubleCheck.provider(DiscoverModule_ProvideGetDiscoverContentFactory.create(getDiscoverContentUseCaseProvider));
        // memoryUsageObserverProvider belongs to the enclosing ViewComponentImpl and is captured
        // here. It has to be set before any DiscoverComponentImpl is constructed from that view
        // component.
        this.discoverPresenterProvider = DoubleCheck.provider(DiscoverPresenter_Factory.create(provideGetDiscoverContentProvider, memoryUsageObserverProvider, DaggerAppComponent.this.preferencesManagerProvider, DaggerAppComponent.this.provideBaseSchedulerProvider, DaggerAppComponent.this.provideAnalyticsTrackerProvider));
      }

      @Override
      public void inject(DiscoverFragment fragment) {
        injectDiscoverFragment(fragment);
      }

      private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
        DiscoverFragment_MembersInjector.injectPresenter(instance, discoverPresenterProvider.get());
        DiscoverFragment_MembersInjector.injectAnalyticsTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        DiscoverFragment_MembersInjector.injectFenrenexApiService(instance, DaggerAppComponent.this.provideApiServiceProvider.get());
        // A new MediaControllerConnector is created for every injected fragment. Fragments never
        // share one.
        DiscoverFragment_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
        DiscoverFragment_MembersInjector.injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
        return instance;
      }
    }
  }

  private final class ViewComponentBuilder implements ViewComponent.Builder {
    private ViewModule viewModule;

    @Override
    public ViewComponentBuilder viewModule(ViewModule view) {
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Throws if viewModule(...) was not called before build().
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new ViewComponentImpl(viewModule);
    }
  }

  /**
   * Modules may be set in any order. Each setter rejects null at once.
   */
  public static final class Builder {
    private AppModule appModule;

    private PlayersModule playersModule;

    private AdModule adModule;

    private FeatureFlagsModule featureFlagsModule;

    private DownloadsModule downloadsModule;

    private DataModule dataModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Deprecated
    public Builder telraTorDataModule(TelraTorDataModule telraTorDataModule) {
      Preconditions.checkNotNull(telraTorDataModule);
      return this;
    }

    public Builder playersModule(PlayersModule playersModule) {
      this.playersModule = Preconditions.checkNotNull(playersModule);
      return this;
    }

    public Builder adModule(AdModule adModule) {
      this.adModule = Preconditions.checkNotNull(adModule);
      return this;
    }

    public Builder featureFlagsModule(FeatureFlagsModule featureFlagsModule) {
      this.featureFlagsModule = Preconditions.checkNotNull(featureFlagsModule);
      return this;
    }

    public Builder downloadsModule(DownloadsModule downloadsModule) {
      this.downloadsModule = Preconditions.checkNotNull(downloadsModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Only appModule is required. Each other module gets a no-arg instance if it was not set. The
     * defaults are written back into the builder, so calling build() again reuses the same module
     * instances.
     */
    public AppComponent build() {
      // Throws if appModule(...) was never called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (playersModule == null) {
        this.playersModule = new PlayersModule();
      }
      if (adModule == null) {
        this.adModule = new AdModule();
      }
      if (featureFlagsModule == null) {
        this.featureFlagsModule = new FeatureFlagsModule();
      }
      if (downloadsModule == null) {
        this.downloadsModule = new DownloadsModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(appModule, playersModule, adModule, featureFlagsModule, downloadsModule, dataModule, networkModule);
    }
  }
}
