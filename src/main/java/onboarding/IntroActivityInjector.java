/*
 * Static helpers that each write one dependency into a field of an IntroActivityBase, as a
 * MembersInjector does for each field. injectAdsManager takes a DeeplinkHandler and stores it in
 * the deeplinkOpener field. Each helper only assigns: there is no null check and no required call
 * order.
 */
package onboarding;

import app.device.AnalyticsTracker;
import dagger.MembersInjector;

import com.fenrenex.app.features.onboarding.IntroActivityBase;
import com.fenrenex.app.features.onboarding.IntroPresenter;
import com.fenrenex.core.util.BuildConfigProvider;

import links.DeeplinkHandler;

public abstract class IntroActivityInjector implements MembersInjector {

    public static void injectAnalyticsTracker(IntroActivityBase introActivityBase, AnalyticsTracker analyticsTracker) {
        introActivityBase.analyticsTracker = analyticsTracker;
    }

    public static void injectBuildConfig(IntroActivityBase introActivityBase, BuildConfigProvider buildConfigProvider) {
        introActivityBase.buildConfigProvider = buildConfigProvider;
    }

    public static void injectAdsManager(IntroActivityBase introActivityBase, DeeplinkHandler deeplinkHandler) {
        introActivityBase.deeplinkOpener = deeplinkHandler;
    }

    public static void injectPresenter(IntroActivityBase introActivityBase, IntroPresenter introPresenter) {
        introActivityBase.presenter = introPresenter;
    }
}
