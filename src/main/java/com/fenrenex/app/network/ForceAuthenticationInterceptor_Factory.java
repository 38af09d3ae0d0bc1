/*
 * Supplies ForceAuthenticationInterceptor objects, which take no constructor arguments, so one
 * shared factory instance serves every caller.
 */
package com.fenrenex.app.network;

import dagger.internal.Factory;

public final class ForceAuthenticationInterceptor_Factory implements Factory<ForceAuthenticationInterceptor> {
  /**
   * create() hands back this single instance, since the factory holds no fields.
   */
  private static final ForceAuthenticationInterceptor_Factory INSTANCE = new ForceAuthenticationInterceptor_Factory();

  @Override
  public ForceAuthenticationInterceptor get() {
    // Still builds a new interceptor on each call, even though the factory itself is shared.
    return provideInstance();
  }

  public static ForceAuthenticationInterceptor provideInstance() {
    return new ForceAuthenticationInterceptor();
  }

  public static ForceAuthenticationInterceptor_Factory create() {
    return INSTANCE;
  }

  public static ForceAuthenticationInterceptor newForceAuthenticationInterceptor() {
    return new ForceAuthenticationInterceptor();
  }
}
