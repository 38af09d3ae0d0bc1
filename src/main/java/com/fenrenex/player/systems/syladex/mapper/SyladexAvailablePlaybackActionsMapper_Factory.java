/*
 * Returns a new SyladexAvailablePlaybackActionsMapper on every get(). The factory itself is one
 * shared instance, which create() hands out.
 */
package com.fenrenex.player.systems.syladex.mapper;

import app.dagger.Factory;

public final class SyladexAvailablePlaybackActionsMapper_Factory implements Factory<SyladexAvailablePlaybackActionsMapper> {
  @Override
  public SyladexAvailablePlaybackActionsMapper get() {
    return newInstance();
  }

  public static SyladexAvailablePlaybackActionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SyladexAvailablePlaybackActionsMapper newInstance() {
    return new SyladexAvailablePlaybackActionsMapper();
  }

  /**
   * The JVM initialises the holder class on first access, once and thread-safely, so INSTANCE is
   * built lazily.
   */
  private static final class InstanceHolder {
    static final SyladexAvailablePlaybackActionsMapper_Factory INSTANCE = new SyladexAvailablePlaybackActionsMapper_Factory();
  }
}
