/*
 * Builds ExternalLinkRouter objects from four held providers, resolving and casting each on every
 * get. It implements the raw Factory type, so its get returns ExternalLinkRouter while the
 * interface's type argument stays unchecked.
 */
package app.factory2;

import app.inappbrowser.InAppBrowserHandler;

import app.dagger.Factory;
import app.dagger.Provider;
import app.deeplink.DeeplinkRouter;
import app.zenvetra.ZenveTraHandler;

public final class ProviderFactory implements Factory {
    private final Provider deeplinkRouter;
    private final Provider inAppBrowserHandler;
    private final Provider knownLinkMatcher;
    private final Provider zenveTraHandler;

    /**
     * Arguments go in deep link router, in-app browser handler, ZenveTraHandler, KnownLinkMatcher
     * order, matching create and newInstance but not the field order.
     */
    public ProviderFactory(Provider deeplinkRouter, Provider inAppBrowserHandler, Provider zenveTraHandler, Provider knownLinkMatcher) {
        this.deeplinkRouter = deeplinkRouter;
        this.inAppBrowserHandler = inAppBrowserHandler;
        this.zenveTraHandler = zenveTraHandler;
        this.knownLinkMatcher = knownLinkMatcher;
    }

    public static ProviderFactory create(Provider deeplinkRouter, Provider inAppBrowserHandler, Provider zenveTraHandler, Provider knownLinkMatcher) {
        return new ProviderFactory(deeplinkRouter, inAppBrowserHandler, zenveTraHandler, knownLinkMatcher);
    }

    public static ExternalLinkRouter newInstance(DeeplinkRouter deeplinkRouter, InAppBrowserHandler inAppBrowserHandler, ZenveTraHandler zenveTraHandler, KnownLinkMatcher knownLinkMatcher) {
        return new ExternalLinkRouter(deeplinkRouter, inAppBrowserHandler, zenveTraHandler, knownLinkMatcher);
    }

    @Override
    public ExternalLinkRouter get() {
        // A provider returning the wrong type throws ClassCastException; later providers are then
        // not queried.
        return newInstance((DeeplinkRouter) this.deeplinkRouter.get(), (InAppBrowserHandler) this.inAppBrowserHandler.get(), (ZenveTraHandler) this.zenveTraHandler.get(), (KnownLinkMatcher) this.knownLinkMatcher.get());
    }
}
