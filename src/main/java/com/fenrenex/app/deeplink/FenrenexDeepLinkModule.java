/*
 * Declares an empty class with no members and no behavior.
 */
package com.fenrenex.app.deeplink;

@SuppressWarnings("unused")
public class FenrenexDeepLinkModule {}
