/*
 * Hands out AudioQualityConverter instances, whose constructor takes no arguments. The factory
 * holds no state, so one shared INSTANCE serves every create() call, while get() and both static
 * builders each return a fresh converter.
 */
package com.fenrenex.app.featureflags.data;

import dagger.internal.Factory;

public final class FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory implements Factory<FeatureFlagsDataSourceImpl.AudioQualityConverter> {
  /**
   * Sharing is harmless because the factory has no fields that could differ between uses.
   */
  private static final FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory INSTANCE = new FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory();

  @Override
  public FeatureFlagsDataSourceImpl.AudioQualityConverter get() {
    return provideInstance();
  }

  public static FeatureFlagsDataSourceImpl.AudioQualityConverter provideInstance() {
    return new FeatureFlagsDataSourceImpl.AudioQualityConverter();
  }

  public static FeatureFlagsDataSourceImpl_AudioQualityConverter_Factory create() {
    return INSTANCE;
  }

  public static FeatureFlagsDataSourceImpl.AudioQualityConverter newAudioQualityConverter() {
    return new FeatureFlagsDataSourceImpl.AudioQualityConverter();
  }
}
