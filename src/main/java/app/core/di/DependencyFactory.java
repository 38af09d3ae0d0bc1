/*
 * Builds a PusherChannelManager from four stored providers. get pulls a UserRepository, a Context,
 * a BaseSchedulerProvider and an EnvironmentSettings, casts each one, and passes them in that
 * order to the static newInstance, which calls the constructor. Each get call therefore constructs
 * a new manager, while create and the constructor only keep the providers. newInstance can also be
 * called directly when all four dependencies are already at hand.
 */
package app.core.di;

import app.dagger.Factory;
import app.dagger.Provider;

import credentials.EnvironmentSettings;

import android.content.Context;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import app.user.UserRepository;

public final class DependencyFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider contextProvider;

  private final Provider schedulerProvider;

  private final Provider monitorProvider;

  public DependencyFactory(Provider repositoryProvider, Provider contextProvider, Provider schedulerProvider, Provider monitorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.monitorProvider = monitorProvider;
  }

  public static DependencyFactory create(Provider repositoryProvider, Provider contextProvider, Provider schedulerProvider, Provider monitorProvider) {
    return new DependencyFactory(repositoryProvider, contextProvider, schedulerProvider, monitorProvider);
  }

  public static PusherChannelManager newInstance(UserRepository userRepository, Context context, BaseSchedulerProvider schedulerProvider, EnvironmentSettings environmentSettingsHolder) {
    return new PusherChannelManager(userRepository, context, schedulerProvider, environmentSettingsHolder);
  }

  @Override
  public PusherChannelManager get() {
    // monitorProvider supplies the EnvironmentSettings argument. A provider that returns another
    // type fails its cast with ClassCastException.
    return newInstance((UserRepository) this.repositoryProvider.get(), (Context) this.contextProvider.get(), (BaseSchedulerProvider) this.schedulerProvider.get(), (EnvironmentSettings) this.monitorProvider.get());
  }
}
