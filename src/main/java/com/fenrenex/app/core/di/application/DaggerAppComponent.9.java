package com.fenrenex.app.core.di.application;

import android.content.Context;
import com.fenrenex.app.common.data.repository.FavoritesRepository;
import com.fenrenex.app.common.domain.model.Track;
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates;
import com.fenrenex.app.common.presentation.utils.TracksAdapter;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.di.view.ViewComponent;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTorReal;
import com.fenrenex.app.features.telrator.domain.TelraTorRepository;
import com.fenrenex.app.features.telrator.domain.model.PlaylistId;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.DeletePlaylist;
import com.fenrenex.app.features.telrator.domain.usecases.DeletePlaylist_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweight;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweightReal;
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweightReal_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.RenamePlaylist;
import com.fenrenex.app.features.telrator.domain.usecases.RenamePlaylist_Factory;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTor;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTorReal;
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTorReal_Factory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity_MembersInjector;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideAddPlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideAddTracksToPlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideGetBelsaTixFlyweightFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvideParamsFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvidesActivityFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistModule_ProvidesTracksFactory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistParams;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenComponent;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenTracker;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenTracker_Factory;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistUiBinder;
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistUiBinder_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity_MembersInjector;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorLifecycle;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorLifecycle_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenComponent;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvideFetchUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvideGetPlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvideUpdatePlaylistUseCaseFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesActivityFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesDisposableFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesPlaylistIdFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesScreenTrackerFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenModule_ProvidesTracksAdapterFactory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTracker;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTrackerReal;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenTrackerReal_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorUiBinder;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorUiBinder_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorViewModel;
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorViewModel_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.BelsaTixSimpleAdapter;
import com.fenrenex.app.features.telrator.presentation.telrator.BelsaTixSimpleAdapter_Factory;
import com.fenrenex.app.features.telrator.presentation.telrator.ReorderableTracksAdapter;
import com.fenrenex.app.features.telrator.presentation.telrator.ReorderableTracksAdapter_Factory;
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Provider;

/**
 * Root component for the app graph. The providers held here are shared by every view and screen
 * component created from it, so objects they cache live as long as this component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These app-level providers are read through DaggerAppComponent.this when a screen component
   * initializes. A nested component therefore captures whatever provider these fields hold at that
   * moment, and must not be built before they are assigned.
   */
  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<BaseAnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<TelraTorRepository> provideRepositoryProvider;

  private Provider<GetConnectivityUpdates> providesConnectivityUpdatesProvider;

  private Provider<BaseSchedulerProvider> provideBaseSchedulerProvider;

  private final class ViewComponentImpl implements ViewComponent {
    /**
     * This is the capacitor FetchTelraTorReal. The screen component below declares a field
     * with the same name but of the telrator FetchTelraTorReal type, which shadows
     * this one inside that class.
     */
    private Provider<FetchTelraTorReal> fetchTelraTorRealProvider;

    /**
     * One instance per opened playlist screen. Every DoubleCheck provider caches its first result
     * for the life of this object, so two screens never share a view model, binder or playlist id.
     */
    private final class TelraTorScreenComponentImpl implements TelraTorScreenComponent {
      private Provider<PlaylistId> providesPlaylistIdProvider;

      private Provider<GetTelraTorReal> getTelraTorRealProvider;

      private Provider<GetTelraTor> provideGetPlaylistUseCaseProvider;

      private Provider<UpdateTelraTorReal> updateTelraTorRealProvider;

      private Provider<UpdateTelraTor> provideUpdatePlaylistUseCaseProvider;

      private Provider<com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTorReal> fetchTelraTorRealProvider;

      private Provider<com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTor> provideFetchUseCaseProvider;

      private Provider<DeletePlaylist> deletePlaylistProvider;

      private Provider<RenamePlaylist> renamePlaylistProvider;

      private Provider<TelraTorScreenTrackerReal> telraTorScreenTrackerRealProvider;

      private Provider<TelraTorScreenTracker> providesScreenTrackerProvider;

      private Provider<TelraTorViewModel> telraTorViewModelProvider;

      private Provider<TelraTorActivity> providesActivityProvider;

      private Provider<TracksAdapter> providesTracksAdapterProvider;

      private Provider<ReorderableTracksAdapter> reorderableTracksAdapterProvider;

      private Provider<TelraTorUiBinder> telraTorUiBinderProvider;

      private Provider<TelraTorLifecycle> telraTorLifecycleProvider;

      private Provider<CompositeDisposable> providesDisposableProvider;

      private TelraTorScreenComponentImpl(TelraTorScreenModule telraTorScreenModuleParam) {

        initialize(telraTorScreenModuleParam);

      }

      /**
       * Assignment order matters: each create call receives the current value of the provider
       * fields it depends on. Moving a line above the line that assigns one of its inputs would
       * pass null into that factory.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final TelraTorScreenModule telraTorScreenModuleParam) {
        // The single PlaylistId for this screen. The get, fetch, screen tracker, UI binder and
        // lifecycle providers all read it from this one cached provider, so they always agree on
        // the playlist.
        this.providesPlaylistIdProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesPlaylistIdFactory.create(telraTorScreenModuleParam));
        this.getTelraTorRealProvider = DoubleCheck.provider(GetTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider, providesPlaylistIdProvider));
        this.provideGetPlaylistUseCaseProvider = DoubleCheck.provider(TelraTorScreenModule_ProvideGetPlaylistUseCaseFactory.create(telraTorScreenModuleParam, getTelraTorRealProvider));
        this.updateTelraTorRealProvider = DoubleCheck.provider(UpdateTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        this.provideUpdatePlaylistUseCaseProvider = DoubleCheck.provider(TelraTorScreenModule_ProvideUpdatePlaylistUseCaseFactory.create(telraTorScreenModuleParam, updateTelraTorRealProvider));
        // Fully qualified because the telrator FetchTelraTorReal has the same
        // simple name as the capacitor class imported at the top.
        this.fetchTelraTorRealProvider = DoubleCheck.provider(com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider, providesPlaylistIdProvider));
        this.provideFetchUseCaseProvider = DoubleCheck.provider(TelraTorScreenModule_ProvideFetchUseCaseFactory.create(telraTorScreenModuleParam, fetchTelraTorRealProvider));
        // Not wrapped in DoubleCheck, so each get() builds a new DeletePlaylist. Its only consumer
        // here is the cached view model provider, so in practice it is created once per screen.
        this.deletePlaylistProvider = DeletePlaylist_Factory.create(DaggerAppComponent.this.provideRepositoryProvider);
        this.renamePlaylistProvider = DoubleCheck.provider(RenamePlaylist_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        // Also unscoped. It is consumed only through the cached providesScreenTrackerProvider, so
        // one real tracker exists per screen.
        this.telraTorScreenTrackerRealProvider = TelraTorScreenTrackerReal_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider, providesPlaylistIdProvider);
        this.providesScreenTrackerProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesScreenTrackerFactory.create(telraTorScreenModuleParam, telraTorScreenTrackerRealProvider));
        // The view model depends on the get, update and fetch use cases, all bound to the same
        // playlist id. It is cached, so injecting the activity again on this component reuses the
        // same view model.
        this.telraTorViewModelProvider = DoubleCheck.provider(TelraTorViewModel_Factory.create(DaggerAppComponent.this.providesConnectivityUpdatesProvider, provideGetPlaylistUseCaseProvider, provideUpdatePlaylistUseCaseProvider, provideFetchUseCaseProvider, deletePlaylistProvider, renamePlaylistProvider, providesScreenTrackerProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        this.providesActivityProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesActivityFactory.create(telraTorScreenModuleParam));
        // This one cached adapter goes both into the UI binder and directly into the activity, so
        // both hold the same object.
        this.providesTracksAdapterProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesTracksAdapterFactory.create(telraTorScreenModuleParam, DaggerAppComponent.this.favoritesRepositoryProvider, DaggerAppComponent.this.provideBaseSchedulerProvider));
        this.reorderableTracksAdapterProvider = DoubleCheck.provider(ReorderableTracksAdapter_Factory.create());
        // The title-length policy factory is unscoped, but the binder is cached, so a policy is
        // created only when the binder is first built.
        this.telraTorUiBinderProvider = DoubleCheck.provider(TelraTorUiBinder_Factory.create(providesPlaylistIdProvider, providesActivityProvider, providesTracksAdapterProvider, reorderableTracksAdapterProvider, MaxPlaylistTitleLengthPolicy_Factory.create()));
        this.telraTorLifecycleProvider = DoubleCheck.provider(TelraTorLifecycle_Factory.create(providesPlaylistIdProvider));
        this.providesDisposableProvider = DoubleCheck.provider(TelraTorScreenModule_ProvidesDisposableFactory.create(telraTorScreenModuleParam));
      }

      @Override
      public void inject(TelraTorActivity activity) {
        injectTelraTorActivity(activity);
      }

      /**
       * Members are set in this order: view model, binder, lifecycle owner, tracks adapter, media
       * controller connector, disposables. Each scoped value is the same instance on repeated
       * calls.
       */
      private TelraTorActivity injectTelraTorActivity(TelraTorActivity instance) {
        TelraTorActivity_MembersInjector.injectViewModel(instance, telraTorViewModelProvider.get());
        TelraTorActivity_MembersInjector.injectBinder(instance, telraTorUiBinderProvider.get());
        TelraTorActivity_MembersInjector.injectLifecycleOwner(instance, telraTorLifecycleProvider.get());
        TelraTorActivity_MembersInjector.injectTracksAdapter(instance, providesTracksAdapterProvider.get());
        // Created directly, not through a provider. Every call to inject hands the activity a
        // fresh MediaControllerConnector, while all other members repeat.
        TelraTorActivity_MembersInjector.injectMediaControllerConnector(instance, new MediaControllerConnector());
        // The CompositeDisposable is cached per component. Re-injecting the same component gives
        // back the same container, including anything already added to it.
        TelraTorActivity_MembersInjector.injectDisposables(instance, providesDisposableProvider.get());
        return instance;
      }
    }

    /**
     * The module is the only required input. Calling module again replaces the earlier value.
     */
    private final class AddToPlaylistScreenComponentBuilder implements AddToPlaylistScreenComponent.Builder {
      private AddToPlaylistModule addToPlaylistModule;

      @Override
      public AddToPlaylistScreenComponentBuilder module(AddToPlaylistModule module) {
        // A null module is rejected here with a NullPointerException instead of failing later
        // inside a factory.
        this.addToPlaylistModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public AddToPlaylistScreenComponent build() {
        // Throws IllegalStateException when module was never called, so no screen component is
        // built without one.
        Preconditions.checkBuilderRequirement(addToPlaylistModule, AddToPlaylistModule.class);
        return new AddToPlaylistScreenComponentImpl(addToPlaylistModule);
      }
    }

    /**
     * One instance per add-to-playlist screen. The activity, track list and params come from the
     * module and are cached for this component's lifetime.
     */
    private final class AddToPlaylistScreenComponentImpl implements AddToPlaylistScreenComponent {
      private Provider<AddToPlaylistActivity> providesActivityProvider;

      private Provider<List<Track>> providesTracksProvider;

      private Provider<BelsaTixSimpleAdapter> belsaTixSimpleAdapterProvider;

      private Provider<AddToPlaylistUiBinder> addToPlaylistUiBinderProvider;

      private Provider<AddTracksToTelraTorReal> addTracksToTelraTorRealProvider;

      private Provider<AddTracksToTelraTor> provideAddTracksToPlaylistUseCaseProvider;

      private Provider<AddTelraTorReal> addTelraTorRealProvider;

      private Provider<AddTelraTor> provideAddPlaylistUseCaseProvider;

      private Provider<GetBelsaTixFlyweightReal> getBelsaTixFlyweightRealProvider;

      private Provider<GetBelsaTixFlyweight> provideGetBelsaTixFlyweightProvider;

      private Provider<AddToPlaylistParams> provideParamsProvider;

      private Provider<AddToPlaylistScreenTracker> addToPlaylistScreenTrackerProvider;

      private AddToPlaylistScreenComponentImpl(AddToPlaylistModule addToPlaylistModuleParam) {

        initialize(addToPlaylistModuleParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final AddToPlaylistModule addToPlaylistModuleParam) {
        this.providesActivityProvider = DoubleCheck.provider(AddToPlaylistModule_ProvidesActivityFactory.create(addToPlaylistModuleParam));
        // The track list is read from the module once and cached. The UI binder sees that same
        // list instance.
        this.providesTracksProvider = DoubleCheck.provider(AddToPlaylistModule_ProvidesTracksFactory.create(addToPlaylistModuleParam));
        // Built with the application Context from the root component, not with the activity from
        // this module.
        this.belsaTixSimpleAdapterProvider = DoubleCheck.provider(BelsaTixSimpleAdapter_Factory.create(DaggerAppComponent.this.provideApplicationContextProvider));
        // The binder receives the cached activity, track list and adapter from the lines above, so
        // those must be assigned first.
        this.addToPlaylistUiBinderProvider = DoubleCheck.provider(AddToPlaylistUiBinder_Factory.create(providesActivityProvider, providesTracksProvider, belsaTixSimpleAdapterProvider, MaxPlaylistTitleLengthPolicy_Factory.create()));
        // Takes both the repository and the analytics tracker. The analytics tracker is the root
        // component's, so events from every screen go through one provider.
        this.addTracksToTelraTorRealProvider = DoubleCheck.provider(AddTracksToTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider, DaggerAppComponent.this.provideAnalyticsTrackerProvider));
        this.provideAddTracksToPlaylistUseCaseProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideAddTracksToPlaylistUseCaseFactory.create(addToPlaylistModuleParam, addTracksToTelraTorRealProvider));
        this.addTelraTorRealProvider = DoubleCheck.provider(AddTelraTorReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        this.provideAddPlaylistUseCaseProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideAddPlaylistUseCaseFactory.create(addToPlaylistModuleParam, addTelraTorRealProvider));
        this.getBelsaTixFlyweightRealProvider = DoubleCheck.provider(GetBelsaTixFlyweightReal_Factory.create(DaggerAppComponent.this.provideRepositoryProvider));
        this.provideGetBelsaTixFlyweightProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideGetBelsaTixFlyweightFactory.create(addToPlaylistModuleParam, getBelsaTixFlyweightRealProvider));
        // The params are cached, so the screen tracker and any later consumer read the same
        // AddToPlaylistParams object.
        this.provideParamsProvider = DoubleCheck.provider(AddToPlaylistModule_ProvideParamsFactory.create(addToPlaylistModuleParam));
        this.addToPlaylistScreenTrackerProvider = DoubleCheck.provider(AddToPlaylistScreenTracker_Factory.create(DaggerAppComponent.this.provideAnalyticsTrackerProvider, provideParamsProvider));
      }

      @Override
      public void inject(AddToPlaylistActivity activity) {
        injectAddToPlaylistActivity(activity);
      }

      private AddToPlaylistActivity injectAddToPlaylistActivity(AddToPlaylistActivity instance) {
        // The binder is injected before the view model.
        AddToPlaylistActivity_MembersInjector.injectBinder(instance, addToPlaylistUiBinderProvider.get());
        AddToPlaylistActivity_MembersInjector.injectViewModel(instance, getAddToPlaylistViewModel());
        return instance;
      }
    }
  }
}
