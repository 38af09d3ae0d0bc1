/*
 * Routes deep links by passing the single module loader, wrapped in a one-element list, to
 * BaseDeepLinkDelegate.
 */
package com.fenrenex.app.onboarding;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.fenrenex.app.deeplink.FenrenexDeepLinkModuleLoader;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(FenrenexDeepLinkModuleLoader moduleLoader) {
        super(Arrays.asList(moduleLoader));
    }
}
