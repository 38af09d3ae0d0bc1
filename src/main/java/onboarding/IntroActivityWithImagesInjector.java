/*
 * Static helpers that each write one dependency into a field of an IntroActivityWithImages: the
 * analytics tracker, build config, presenter, and, through injectAdsManager, a DeeplinkHandler
 * stored in deeplinkOpener. Each helper only assigns, with no null check, so a later call to the
 * same helper overwrites the earlier value.
 */
package onboarding;

import app.device.AnalyticsTracker;
import dagger.MembersInjector;

import com.fenrenex.app.features.onboarding.IntroActivityWithImages;
import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.core.util.BuildConfigProvider;

import links.DeeplinkHandler;

public abstract class IntroActivityWithImagesInjector implements MembersInjector {

    public static void injectAnalyticsTracker(IntroActivityWithImages introActivityWithImages, AnalyticsTracker analyticsTracker) {
        introActivityWithImages.analyticsTracker = analyticsTracker;
    }

    public static void injectBuildConfig(IntroActivityWithImages introActivityWithImages, BuildConfigProvider buildConfigProvider) {
        introActivityWithImages.buildConfigProvider = buildConfigProvider;
    }

    public static void injectAdsManager(IntroActivityWithImages introActivityWithImages, DeeplinkHandler deeplinkHandler) {
        introActivityWithImages.deeplinkOpener = deeplinkHandler;
    }

    public static void injectPresenter(IntroActivityWithImages introActivityWithImages, IntroPresenter introPresenter) {
        introActivityWithImages.presenter = introPresenter;
    }
}
