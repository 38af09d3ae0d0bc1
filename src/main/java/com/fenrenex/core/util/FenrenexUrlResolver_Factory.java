package com.fenrenex.core.util;

import app.dagger.Factory;

public final class FenrenexUrlResolver_Factory implements Factory<FenrenexUrlResolver> {
  @Override
  public FenrenexUrlResolver get() {
    return newInstance();
  }

  public static FenrenexUrlResolver_Factory create() {
    // Shared factory, built once on first use by the holder class. Each get() still returns a new
    // FenrenexUrlResolver.
    return InstanceHolder.INSTANCE;
  }

  public static FenrenexUrlResolver newInstance() {
    return new FenrenexUrlResolver();
  }

  private static final class InstanceHolder {
    static final FenrenexUrlResolver_Factory INSTANCE = new FenrenexUrlResolver_Factory();
  }
}
