/*
 * Gives a CollectionFragment its presenter, analytics tracker, scheduler provider and recently
 * played adapter, each from its own provider field set at construction. injectMembers fetches and
 * assigns them in that order. The static inject methods each set one field, for callers that
 * already hold the value.
 */
package com.fenrenex.app.collection;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.collection.adapters.RecentlyPlayedAdapter;
import com.fenrenex.app.collection.presenters.CollectionPresenter;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionFragment_MembersInjector implements MembersInjector<CollectionFragment> {
  private final Provider<CollectionPresenter> presenterProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<RecentlyPlayedAdapter> adapterProvider;

  /**
   * Keeps the four providers without resolving them; the adapter, for example, is not obtained
   * until injectMembers asks for it.
   */
  public CollectionFragment_MembersInjector(Provider<CollectionPresenter> presenterProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<RecentlyPlayedAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CollectionFragment> create(
      Provider<CollectionPresenter> presenterProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<RecentlyPlayedAdapter> adapterProvider) {
    return new CollectionFragment_MembersInjector(presenterProvider, analyticsTrackerProvider, schedulerProvider, adapterProvider);
  }

  /**
   * Each dependency is fetched right before its own write, so if the scheduler provider throws,
   * the presenter and tracker are already set while the adapter field is left as it was.
   */
  @Override
  public void injectMembers(CollectionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(CollectionFragment instance,
      CollectionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsTracker(CollectionFragment instance,
      BaseAnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSchedulerProvider(CollectionFragment instance,
      BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * Assigns the adapter field directly, so the field must be reachable from this package, and
   * nothing stops a null adapter from being stored.
   */
  public static void injectAdapter(CollectionFragment instance, RecentlyPlayedAdapter adapter) {
    instance.adapter = adapter;
  }
}
