package com.fenrenex.app.features.browse.category.domain;

import com.fenrenex.app.features.browse.category.data.BrowseCategoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseCategoryRepository_Factory implements Factory<BrowseCategoryRepository> {
  private final Provider<BrowseCategoryService> serviceProvider;

  public BrowseCategoryRepository_Factory(Provider<BrowseCategoryService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BrowseCategoryRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static BrowseCategoryRepository_Factory create(Provider<BrowseCategoryService> serviceProvider) {
    return new BrowseCategoryRepository_Factory(serviceProvider);
  }

  public static BrowseCategoryRepository newInstance(BrowseCategoryService service) {
    return new BrowseCategoryRepository(service);
  }
}
