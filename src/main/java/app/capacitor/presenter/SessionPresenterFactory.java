/*
 * Builds a TrackingPresenter from a scheduler provider and an EventTracker provider; get()
 * resolves and casts both and passes them through newInstance to the constructor, so each call
 * makes a new presenter.
 */
package app.capacitor.presenter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.tracking.EventTracker;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class SessionPresenterFactory implements Factory {
  private final Provider schedulerProvider;
  
  private final Provider eventTracker;
  
  public SessionPresenterFactory(Provider schedulerProvider, Provider eventTracker) {
    this.schedulerProvider = schedulerProvider;
    this.eventTracker = eventTracker;
  }
  
  /**
   * The scheduler comes first and the tracker second; both are Provider, so a swap compiles and
   * fails at the casts in get().
   */
  public static SessionPresenterFactory create(Provider schedulerProvider, Provider eventTracker) {
    return new SessionPresenterFactory(schedulerProvider, eventTracker);
  }
  
  public static TrackingPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, EventTracker tracker) {
    return new TrackingPresenter(baseSchedulerProvider, tracker);
  }
  
  @Override
  public TrackingPresenter get() {
    return newInstance((BaseSchedulerProvider)schedulerProvider.get(), (EventTracker)eventTracker.get());
  }
}
