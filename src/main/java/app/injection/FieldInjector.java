/*
 * Static setters that assign an EnvironmentSettings, a VideoPresenter and a BaseSchedulerProvider
 * into BaseVideoPlayerActivity fields without checks. injectSettings writes apiKeysProvider, and
 * each repeated call overwrites the field.
 */
package app.injection;

import credentials.EnvironmentSettings;

import dagger.MembersInjector;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public abstract class FieldInjector implements MembersInjector<BaseVideoPlayerActivity> {

    public static void injectSettings(BaseVideoPlayerActivity instance, EnvironmentSettings settings) {
        instance.apiKeysProvider = settings;
    }

    public static void injectPresenter(BaseVideoPlayerActivity instance, VideoPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSchedulerProvider(BaseVideoPlayerActivity instance, BaseSchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
