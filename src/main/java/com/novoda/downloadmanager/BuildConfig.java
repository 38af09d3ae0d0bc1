package com.novoda.downloadmanager;

public final class BuildConfig {
  public static final String DOWNLOAD_AUTHORITY = "com.fenrenex.app.authority";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.novoda.downloadmanager";
  public static final String BUILD_TYPE = "release";
}
