/*
 * Dagger factory for ForceAuthenticationInterceptor, which takes no dependencies, so one shared
 * factory object serves every request.
 */
package com.fenrenex.app.common.data.network;

import dagger.internal.Factory;

public final class ForceAuthenticationInterceptor_Factory implements Factory<ForceAuthenticationInterceptor> {
  @Override
  public ForceAuthenticationInterceptor get() {
    return newInstance();
  }

  public static ForceAuthenticationInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForceAuthenticationInterceptor newInstance() {
    return new ForceAuthenticationInterceptor();
  }

  /**
   * This holder class delays creating the single factory until create() first touches it. JVM
   * class initialization guarantees the factory is made only once.
   */
  private static final class InstanceHolder {
    private static final ForceAuthenticationInterceptor_Factory INSTANCE = new ForceAuthenticationInterceptor_Factory();
  }
}
