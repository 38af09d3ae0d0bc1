/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.fenrenex.app.common.data.database;

public class TrackDownload_$$ExternalSynthetic0 {}
