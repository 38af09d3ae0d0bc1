package com.fenrenex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenrenex.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3010500;
  public static final String VERSION_NAME = "3.1.5";
  public static final String ENVIRONMENT = "production";
}
