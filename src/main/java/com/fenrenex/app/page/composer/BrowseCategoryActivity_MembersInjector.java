/*
 * Injects two fields of a BrowseCategoryActivity: its analytics tracker and its presenter.
 * injectMembers draws one value from each Provider and sets them through two static helpers, which
 * can also be called on their own. Both fields are written directly, so they need package-level or
 * wider visibility.
 */
package com.fenrenex.app.page.composer;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseCategoryActivity_MembersInjector implements MembersInjector<BrowseCategoryActivity> {
    private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;
    private final Provider<BrowseCategoryPresenter> presenterProvider;

    public BrowseCategoryActivity_MembersInjector(Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<BrowseCategoryPresenter> presenterProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BrowseCategoryActivity> create(Provider<BaseAnalyticsTracker> analyticsTrackerProvider, Provider<BrowseCategoryPresenter> presenterProvider) {
        return new BrowseCategoryActivity_MembersInjector(analyticsTrackerProvider, presenterProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BrowseCategoryActivity instance) {
        // The tracker Provider is queried and assigned before the presenter Provider is asked, so
        // a failure in the presenter Provider leaves the tracker already set on the activity.
        injectAnalyticsTracker(instance, this.analyticsTrackerProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectAnalyticsTracker(BrowseCategoryActivity instance, BaseAnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * Overwrites any presenter already held by the activity without releasing it.
     */
    public static void injectPresenter(BrowseCategoryActivity instance, BrowseCategoryPresenter presenter) {
        instance.presenter = presenter;
    }
}
