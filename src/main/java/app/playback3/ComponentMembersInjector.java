/*
 * Static helpers that write dependencies straight into SleepTimerFragment fields, one field per
 * call and no return value. The fields are assigned directly, so they must stay visible to this
 * package for the helpers to compile. The class holds no state of its own.
 */
package app.playback3;

import app.sleeptimer2.PlaybackRepository;

import dagger.MembersInjector;

import app.device.AnalyticsTracker;

import billing.BillingManager;

import com.fenrenex.account.app_config.models.RemoteConfig;

import recentlyplayed2.RecentlyPlayedAdapter;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.BuildConfigProvider;

/**
 * Each static helper assigns one SleepTimerFragment field. Method names do not match the field
 * they set, so read the assignment. For example, injectTracker sets remoteConfig and
 * injectErrorHandler sets sleepTimerStateRepository.
 */
public abstract class ComponentMembersInjector implements MembersInjector {
    /**
     * Like every helper here, this assigns without a null check and replaces any earlier value, so
     * the last call wins.
     */
    public static void injectPlaybackRepository(SleepTimerFragment instance, RecentlyPlayedAdapter recentlyPlayedAdapter) {
        instance.adapter = recentlyPlayedAdapter;
    }

    public static void injectUseCase(SleepTimerFragment instance, AnalyticsTracker analyticsTracker) {
        instance.eventTracker = analyticsTracker;
    }

    /**
     * The BillingManager lands in billingClientLifecycle, not in a field named for a data store.
     */
    public static void injectDataStore(SleepTimerFragment instance,BillingManager billingManager){
        instance.billingClientLifecycle = billingManager;
    }

    public static void injectBuildConfigProvider(SleepTimerFragment instance, BuildConfigProvider buildConfigProvider){
        instance.buildConfigProvider = buildConfigProvider;
    }

    public static void injectTracker(SleepTimerFragment instance, RemoteConfig remoteConfig){
        instance.remoteConfig = remoteConfig;
    }

    /**
     * presenter takes a CollectionPresenter, the same type that PlayerSessionFactory in this
     * package builds.
     */
    public static void injectPresenterFactory(SleepTimerFragment instance, CollectionPresenter presenter){
        instance.presenter = presenter;
    }

    /**
     * Assigns the scheduler provider that the fragment keeps in schedulerProvider.
     */
    public static void injectSchedulerProvider(SleepTimerFragment instance, BaseSchedulerProvider schedulerProvider){
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectErrorHandler(SleepTimerFragment instance, PlaybackRepository playbackRepository){
        instance.sleepTimerStateRepository = playbackRepository;
    }
}
