/*
 * Builds a deep link dispatcher whose base class receives a one-element list holding only the
 * loader passed in.
 */
package com.fenrenex.app.features.onboarding;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.fenrenex.app.core.deeplink.FenrenexDeepLinkModuleLoader;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(FenrenexDeepLinkModuleLoader loader) {
        super(Arrays.asList(loader));
    }
}
