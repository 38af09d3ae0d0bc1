package app.capacitor.presenter;

import Gf.c_2;
import Gf.f_2;

import app.tracking.EventTracker;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Builds a TrackingPresenter from a scheduler provider and an EventTracker.
 */
public final class SessionPresenterFactory implements c_2 {
  private final f_2 schedulerProvider;
  
  private final f_2 eventTracker;
  
  public SessionPresenterFactory(f_2 schedulerProvider, f_2 eventTracker) {
    this.schedulerProvider = schedulerProvider;
    this.eventTracker = eventTracker;
  }
  
  public static SessionPresenterFactory create(f_2 schedulerProvider, f_2 eventTracker) {
    return new SessionPresenterFactory(schedulerProvider, eventTracker);
  }
  
  public static TrackingPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, EventTracker tracker) {
    return new TrackingPresenter(baseSchedulerProvider, tracker);
  }
  
  @Override
  public TrackingPresenter get() {
    // Fetches both dependencies and returns a new TrackingPresenter on every call. A field of the
    // wrong type fails here with a ClassCastException.
    return newInstance((BaseSchedulerProvider)schedulerProvider.get(), (EventTracker)eventTracker.get());
  }
}
