// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.lib;

import java.net.URI;

/** One file to download, with where it goes and what travels with it. */
public class Request {
  final URI uri;
  String dirType;
  String subPath;
  String extraData;
  String notificationExtra;
  boolean allowedOverRoaming = true;
  boolean allowedOverMetered = true;

  public Request(URI uri) {
    this.uri = uri;
  }

  /** The file lands in the app's files dir, at dirType/subPath. */
  public Request setDestinationInInternalFilesDir(String dirType, String subPath) {
    this.dirType = dirType;
    this.subPath = subPath;
    return this;
  }

  public Request setExtraData(String extraData) {
    this.extraData = extraData;
    return this;
  }

  public Request setNotificationExtra(String notificationExtra) {
    this.notificationExtra = notificationExtra;
    return this;
  }

  public Request setAllowedOverRoaming(boolean allowed) {
    allowedOverRoaming = allowed;
    return this;
  }

  public Request setAllowedOverMetered(boolean allowed) {
    allowedOverMetered = allowed;
    return this;
  }
}
