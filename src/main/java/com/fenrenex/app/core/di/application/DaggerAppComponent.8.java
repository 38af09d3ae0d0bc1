package com.fenrenex.app.core.di.application;
import android.content.Context;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.domain.model.Track;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog;
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog_MembersInjector;
import com.fenrenex.app.core.utils.Platform;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.core.utils.share.Shareable_Factory_Factory;
import com.fenrenex.app.features.browse.category.BrowseCategoryComponent;
import com.fenrenex.app.features.browse.category.BrowseCategoryModule;
import com.fenrenex.app.features.browse.category.BrowseCategoryModule_ProvideConcertDateStringProviderFactory;
import com.fenrenex.app.features.browse.category.BrowseCategoryModule_ProvideServiceFactory;
import com.fenrenex.app.features.browse.category.data.BrowseCategoryService;
import com.fenrenex.app.features.browse.category.domain.BrowseCategoryRepository;
import com.fenrenex.app.features.browse.category.domain.BrowseCategoryRepository_Factory;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPresenter;
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.ComputeArtistFirstPage_Factory;
import com.fenrenex.app.features.browse.category.presentation.ComputePagesForArtist_Factory;
import com.fenrenex.app.features.browse.category.presentation.ShouldShowAboutPage_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter_ConcertItemView_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutFragment;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutPresenter;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutPresenter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutScreenTracker;
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutScreenTracker_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.BuildPlaylistPlayButtonContent;
import com.fenrenex.app.features.browse.category.presentation.page.about.BuildPlaylistPlayButtonContent_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.about.PlaylistsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.about.ToAboutConcertItemMapper;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter_ConcertItemView_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter_Factory;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsFragment;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsFragment_MembersInjector;
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ToConcertItemMapper;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentImpl;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentImpl_MembersInjector;
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragmentPresenter;
import com.fenrenex.app.features.collection.CollectionLimitDialog;
import com.fenrenex.app.features.discover.gch.ConcertDateConverter;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProvider;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal_Factory;
import com.fenrenex.app.features.gch.presentation.GchFragment;
import com.fenrenex.app.features.gch.presentation.GchFragment_MembersInjector;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweight;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweightReal;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistParams;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenComponent;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenTracker;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistUiBinder;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistViewModel;
import com.fenrenex.app.features.telrator.presentation.telrator.BelsaTixSimpleAdapter;
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert;
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application-wide graph. Each Provider field below is created once for the whole component, and
 * the nested components reach them through DaggerAppComponent.this, so objects cached in those
 * providers are shared with every screen-level graph.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<FenrenexAPIService> provideApiServiceProvider;

  private Provider<Platform> providePlatformProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  private Provider<Retrofit> provideApiRetrofitProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<FeatureFlagsRepository> provideFeatureFlagRepositoryProvider;

  private Provider<GetConnectivityUpdates> providesConnectivityUpdatesProvider;

  private final AppModule appModule;

  /**
   * Inner class, not static, so every binding here can use the enclosing component's providers and
   * appModule without copying them.
   */
  private final class ViewComponentImpl implements ViewComponent {
    private Provider<WebAppFragmentPresenter> webAppFragmentPresenterProvider;

    @Override
    public void inject(CollectionLimitDialog collectionLimitDialog) {

    }

    private PlayerSettingsDialog injectPlayerSettingsDialog(PlayerSettingsDialog instance) {
      PlayerSettingsDialog_MembersInjector.injectFeatureFlagsRepository(instance, DaggerAppComponent.this.provideFeatureFlagRepositoryProvider.get());
      // The scheduler comes from calling the module method directly, not from
      // provideBaseSchedulerProvider. This component therefore adds no caching, and AppModule
      // alone decides whether callers share an instance.
      PlayerSettingsDialog_MembersInjector.injectSchedulers(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      return instance;
    }

    private PaidFeatureAlert injectPaidFeatureAlert(PaidFeatureAlert instance) {
      PaidFeatureAlert_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
      return instance;
    }

    private GchFragment injectGchFragment(GchFragment instance) {
      GchFragment_MembersInjector.injectPresenter(instance, getGchPresenter());
      return instance;
    }

    private WebAppFragmentImpl injectWebAppFragmentImpl(WebAppFragmentImpl instance) {
      WebAppFragmentImpl_MembersInjector.injectPresenter(instance, webAppFragmentPresenterProvider.get());
      WebAppFragmentImpl_MembersInjector.injectSchedulerProvider(instance, AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      return instance;
    }

    /**
     * Per-screen graph for browse category screens. Providers wrapped in DoubleCheck hold one
     * instance per BrowseCategoryComponentImpl. An Activity and its fragments injected through the
     * same component get the same presenter and adapters, while a newly built component starts
     * fresh.
     */
    private final class BrowseCategoryComponentImpl implements BrowseCategoryComponent {
      private Provider<BrowseCategoryService> provideServiceProvider;

      private Provider<BrowseCategoryRepository> browseCategoryRepositoryProvider;

      private Provider<BrowseCategoryPresenter> browseCategoryPresenterProvider;

      private Provider<AboutScreenTracker> aboutScreenTrackerProvider;

      private Provider<BuildPlaylistPlayButtonContent> buildPlaylistPlayButtonContentProvider;

      private Provider<AboutPresenter> aboutPresenterProvider;

      private Provider<AboutConcertsAdapter> aboutConcertsAdapterProvider;

      private Provider<ConcertDateStringProviderReal> concertDateStringProviderRealProvider;

      private Provider<ConcertDateStringProvider> provideConcertDateStringProvider;

      private Provider<ConcertsAdapter> concertsAdapterProvider;

      private BrowseCategoryComponentImpl(BrowseCategoryModule browseCategoryModuleParam) {

        initialize(browseCategoryModuleParam);

      }

      /**
       * Order matters. Each factory captures the Provider objects it is given at create time, so a
       * provider must be assigned before any later line passes it on. Moving a line up would hand
       * a null provider to the factory, and that fails only when get() is first called.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final BrowseCategoryModule browseCategoryModuleParam) {
        this.provideServiceProvider = DoubleCheck.provider(BrowseCategoryModule_ProvideServiceFactory.create(browseCategoryModuleParam, DaggerAppComponent.this.provideApiRetrofitProvider));

        this.browseCategoryRepositoryProvider = DoubleCheck.provider(BrowseCategoryRepository_Factory.create(provideServiceProvider));

        // The presenter is memoized, so the repository, the three page computations and Shareable
        // are read at most once for it. The scheduler and tracker come from the app-level
        // providers.
        this.browseCategoryPresenterProvider = DoubleCheck.provider(BrowseCategoryPresenter_Factory.create(browseCategoryRepositoryProvider, DaggerAppComponent.this.provideBaseSchedulerProvider, ComputePagesForArtist_Factory.create(), ShouldShowAboutPage_Factory.create(), ComputeArtistFirstPage_Factory.create(), Shareable_Factory_Factory.create(), DaggerAppComponent.this.provideAnalyticsTrackerProvider));

        // Not wrapped in DoubleCheck, so each get() may build a new tracker. In practice it is
        // read through the memoized AboutPresenter, which resolves it once per component.
        this.aboutScreenTrackerProvider = AboutScreenTracker_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider);

        // Also unscoped. Like the tracker above, it reaches callers through the cached
        // AboutPresenter.
        this.buildPlaylistPlayButtonContentProvider = BuildPlaylistPlayButtonContent_Factory.create(DaggerAppComponent.this.provideApiServiceProvider);

        this.aboutPresenterProvider = DoubleCheck.provider(AboutPresenter_Factory.create(DaggerAppComponent.this.provideFeatureFlagRepositoryProvider, aboutScreenTrackerProvider, buildPlaylistPlayButtonContentProvider, DaggerAppComponent.this.provideAnalyticsTrackerProvider));

        this.aboutConcertsAdapterProvider = DoubleCheck.provider(AboutConcertsAdapter_Factory.create());

        // The concrete date-string provider is unscoped, but it is only consumed through the
        // module binding on the next line. That binding is cached, so the module method runs at
        // most once per component.
        this.concertDateStringProviderRealProvider = ConcertDateStringProviderReal_Factory.create(DaggerAppComponent.this.provideApplicationContextProvider);

        // The Real type is bound here to the ConcertDateStringProvider interface. Both mappers
        // therefore share one instance through getConcertDateConverter.
        this.provideConcertDateStringProvider = DoubleCheck.provider(BrowseCategoryModule_ProvideConcertDateStringProviderFactory.create(browseCategoryModuleParam, concertDateStringProviderRealProvider));

        this.concertsAdapterProvider = DoubleCheck.provider(ConcertsAdapter_Factory.create());
      }

      @Override
      public void inject(BrowseCategoryActivity activity) {
        injectBrowseCategoryActivity(activity);
      }

      @Override
      public void inject(AboutFragment fragment) {
        injectAboutFragment(fragment);
      }

      @Override
      public void inject(ConcertsFragment fragment) {
        injectConcertsFragment(fragment);
      }

      @Override
      public void inject(AboutConcertsAdapter.ConcertItemView view) {
        injectConcertItemView(view);
      }

      @Override
      public void inject(ConcertsAdapter.ConcertItemView view) {
        injectConcertItemView2(view);
      }

      /**
       * The tracker is read on every injection. The presenter is the single cached instance for
       * this component, so re-injecting after a configuration change gives back the same
       * presenter.
       */
      private BrowseCategoryActivity injectBrowseCategoryActivity(BrowseCategoryActivity instance) {
        BrowseCategoryActivity_MembersInjector.injectAnalyticsTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        BrowseCategoryActivity_MembersInjector.injectPresenter(instance, browseCategoryPresenterProvider.get());
        return instance;
      }

      /**
       * Each of the three playlist sections gets its own new PlaylistsAdapter. A RecyclerView
       * adapter holds its own item list, so sharing one would make all sections show the same
       * data. The concerts adapter is the cached one, so a second AboutFragment in the same
       * component would get that same adapter.
       */
      private AboutFragment injectAboutFragment(AboutFragment instance) {
        AboutFragment_MembersInjector.injectPresenter(instance, aboutPresenterProvider.get());
        AboutFragment_MembersInjector.injectLatestReleasesAdapter(instance, new PlaylistsAdapter());
        AboutFragment_MembersInjector.injectFeaturedOnAdapter(instance, new PlaylistsAdapter());
        AboutFragment_MembersInjector.injectRecommendedAlbumsAdapter(instance, new PlaylistsAdapter());
        AboutFragment_MembersInjector.injectConcertsAdapter(instance, aboutConcertsAdapterProvider.get());
        AboutFragment_MembersInjector.injectToConcertItem(instance, getToAboutConcertItemMapper());
        return instance;
      }

      private ConcertsFragment injectConcertsFragment(ConcertsFragment instance) {
        ConcertsFragment_MembersInjector.injectConcertsAdapter(instance, concertsAdapterProvider.get());
        ConcertsFragment_MembersInjector.injectToConcertItem(instance, getToConcertItemMapper());
        ConcertsFragment_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        return instance;
      }

      private AboutConcertsAdapter.ConcertItemView injectConcertItemView(
          AboutConcertsAdapter.ConcertItemView instance) {
        AboutConcertsAdapter_ConcertItemView_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        return instance;
      }

      /**
       * A separate name from injectConcertItemView is needed because both nested classes are
       * called ConcertItemView. Each one uses its own members injector.
       */
      private ConcertsAdapter.ConcertItemView injectConcertItemView2(
          ConcertsAdapter.ConcertItemView instance) {
        ConcertsAdapter_ConcertItemView_MembersInjector.injectTracker(instance, DaggerAppComponent.this.provideAnalyticsTrackerProvider.get());
        return instance;
      }

      /**
       * A new converter is built on every call, and each mapper gets its own. Only the Platform
       * and the cached date-string provider inside it are shared.
       */
      private ConcertDateConverter getConcertDateConverter() {
        return new ConcertDateConverter(DaggerAppComponent.this.providePlatformProvider.get(), provideConcertDateStringProvider.get());
      }

      private ToAboutConcertItemMapper getToAboutConcertItemMapper() {
        return new ToAboutConcertItemMapper(getConcertDateConverter());
      }

      private ToConcertItemMapper getToConcertItemMapper() {
        return new ToConcertItemMapper(getConcertDateConverter());
      }
    }

    /**
     * The module is a required runtime input because it carries per-screen state into the
     * providers it creates.
     */
    private final class BrowseCategoryComponentBuilder implements BrowseCategoryComponent.Builder {
      private BrowseCategoryModule browseCategoryModule;

      @Override
      public BrowseCategoryComponentBuilder module(BrowseCategoryModule module) {
        // Rejects null at once with a NullPointerException, instead of failing later inside a
        // factory.
        this.browseCategoryModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public BrowseCategoryComponent build() {
        // Throws IllegalStateException if module() was never called. Building twice from the same
        // builder passes the same module object to two separate components, each with its own
        // cached instances.
        Preconditions.checkBuilderRequirement(browseCategoryModule, BrowseCategoryModule.class);
        return new BrowseCategoryComponentImpl(browseCategoryModule);
      }
    }

    /**
     * Per-screen graph for adding tracks to personal playlists. Like the browse component, it
     * reads connectivity updates from the enclosing app component.
     */
    private final class AddToPlaylistScreenComponentImpl implements AddToPlaylistScreenComponent {
      private Provider<AddToPlaylistActivity> providesActivityProvider;

      private Provider<AddToPlaylistParams> provideParamsProvider;

      private Provider<BelsaTixSimpleAdapter> belsaTixSimpleAdapterProvider;

      private Provider<AddTelraTorReal> addTelraTorRealProvider;

      private Provider<AddTelraTor> provideAddPlaylistUseCaseProvider;

      private Provider<List<Track>> providesTracksProvider;

      private Provider<GetBelsaTixFlyweightReal> getBelsaTixFlyweightRealProvider;

      private Provider<GetBelsaTixFlyweight> provideGetBelsaTixFlyweightProvider;

      private Provider<AddToPlaylistScreenTracker> addToPlaylistScreenTrackerProvider;

      private Provider<AddTracksToTelraTorReal> addTracksToTelraTorRealProvider;

      private Provider<AddTracksToTelraTor> provideAddTracksToPlaylistUseCaseProvider;

      private Provider<AddToPlaylistUiBinder> addToPlaylistUiBinderProvider;

      private AddToPlaylistScreenComponentImpl(AddToPlaylistModule addToPlaylistModuleParam) {

        initialize(addToPlaylistModuleParam);

      }

      /**
       * A new view model is built on every call and is not cached by this component, so each
       * caller owns its instance. The tracks list, use cases and tracker all come from this
       * component's providers, while connectivity updates come from the app-level provider.
       */
      private AddToPlaylistViewModel getAddToPlaylistViewModel() {
        return new AddToPlaylistViewModel(DaggerAppComponent.this.providesConnectivityUpdatesProvider.get(), provideAddTracksToPlaylistUseCaseProvider.get(), provideAddPlaylistUseCaseProvider.get(), providesTracksProvider.get(), provideGetBelsaTixFlyweightProvider.get(), addToPlaylistScreenTrackerProvider.get(), AppModule_ProvideBaseSchedulerProviderFactory.provideBaseSchedulerProvider(DaggerAppComponent.this.appModule));
      }
    }
  }
}
