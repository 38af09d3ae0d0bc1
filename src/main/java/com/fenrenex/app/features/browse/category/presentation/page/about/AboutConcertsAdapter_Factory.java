/*
 * Supplies AboutConcertsAdapter instances; each get() builds a fresh adapter through the
 * no-argument constructor.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import dagger.internal.Factory;

public final class AboutConcertsAdapter_Factory implements Factory<AboutConcertsAdapter> {
  @Override
  public AboutConcertsAdapter get() {
    return newInstance();
  }

  public static AboutConcertsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AboutConcertsAdapter newInstance() {
    return new AboutConcertsAdapter();
  }

  /**
   * Lazy holder: the JVM creates the single shared factory once, during class initialization, the
   * first time create() reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AboutConcertsAdapter_Factory INSTANCE = new AboutConcertsAdapter_Factory();
  }
}
