/*
 * Supplies Shareable.Factory objects, which take no arguments. get builds a new one each call,
 * while create returns one shared instance of this factory.
 */
package com.fenrenex.app.core.utils.share;

import dagger.internal.Factory;

public final class Shareable_Factory_Factory implements Factory<Shareable.Factory> {
  @Override
  public Shareable.Factory get() {
    return newInstance();
  }

  public static Shareable_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Shareable.Factory newInstance() {
    return new Shareable.Factory();
  }

  /**
   * Loaded on first access, so the shared factory is created only once.
   */
  private static final class InstanceHolder {
    static final Shareable_Factory_Factory INSTANCE = new Shareable_Factory_Factory();
  }
}
