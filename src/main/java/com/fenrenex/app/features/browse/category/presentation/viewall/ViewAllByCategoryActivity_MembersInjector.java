/*
 * Sets the two injected fields of a ViewAllByCategoryActivity, the scheduler provider and the
 * view-model factory. injectMembers resolves each Provider and passes the value to its static
 * setter, which assigns the field directly, so both fields must be visible within this package.
 * Either static setter can also be called alone to set one field from a value already in hand.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewAllByCategoryActivity_MembersInjector implements MembersInjector<ViewAllByCategoryActivity> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<ViewAllByCategoryViewModelFactory> viewModelFactoryProvider;

  public ViewAllByCategoryActivity_MembersInjector(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ViewAllByCategoryViewModelFactory> viewModelFactoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewAllByCategoryActivity> create(
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<ViewAllByCategoryViewModelFactory> viewModelFactoryProvider) {
    return new ViewAllByCategoryActivity_MembersInjector(schedulerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewAllByCategoryActivity instance) {
    // The scheduler provider is resolved and assigned before the view-model factory, and each
    // injectMembers call resolves both again.
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSchedulerProvider(ViewAllByCategoryActivity instance,
      BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectViewModelFactory(ViewAllByCategoryActivity instance,
      ViewAllByCategoryViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
