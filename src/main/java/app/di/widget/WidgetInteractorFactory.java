/*
 * Creates WebEventHandler objects for injection, wiring in an event tracker, a shareable factory,
 * an onboarding manager, a back-stack manager and the Capacitor activity provider. create() and
 * the constructor only store the five providers. The work happens in get(), which reads each
 * provider and hands the values to newInstance, and newInstance calls the WebEventHandler
 * constructor. Nothing is cached, so each get() builds a new handler.
 */
package app.di.widget;

import app.capacitor.BackStackManager;
import app.capacitor.CapacitorActivityProviderImpl;
import com.fenrenex.app.core.utils.share.Shareable;
import app.onboarding.InAppOnboardingManager;
import app.tracking.EventTracker;
import app.dagger.Factory;
import app.dagger.Provider;

/**
 * Builds a WebEventHandler from five providers.
 */
public final class WidgetInteractorFactory implements Factory<WebEventHandler> {
  /**
   * The providers are only stored here; none is called until get(), so building the factory
   * creates none of its dependencies.
   */
  private final Provider<EventTracker> eventTrackerProvider;
  private final Provider<Shareable.Factory> shareableFactoryProvider;
  private final Provider<InAppOnboardingManager> onboardingMessageManagerProvider;
  private final Provider<BackStackManager> backStackManagerProvider;
  private final Provider<CapacitorActivityProviderImpl> capacitorActivityProviderImplProvider;

  public WidgetInteractorFactory(Provider<EventTracker> eventTrackerProvider,
      Provider<Shareable.Factory> shareableFactoryProvider,
      Provider<InAppOnboardingManager> onboardingMessageManagerProvider,
      Provider<BackStackManager> backStackManagerProvider,
      Provider<CapacitorActivityProviderImpl> capacitorActivityProviderImplProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.shareableFactoryProvider = shareableFactoryProvider;
    this.onboardingMessageManagerProvider = onboardingMessageManagerProvider;
    this.backStackManagerProvider = backStackManagerProvider;
    this.capacitorActivityProviderImplProvider = capacitorActivityProviderImplProvider;
  }

  public static WidgetInteractorFactory create(Provider<EventTracker> eventTrackerProvider,
      Provider<Shareable.Factory> shareableFactoryProvider,
      Provider<InAppOnboardingManager> onboardingMessageManagerProvider,
      Provider<BackStackManager> backStackManagerProvider,
      Provider<CapacitorActivityProviderImpl> capacitorActivityProviderImplProvider) {
    return new WidgetInteractorFactory(eventTrackerProvider, shareableFactoryProvider, onboardingMessageManagerProvider, backStackManagerProvider, capacitorActivityProviderImplProvider);
  }

  /**
   * Argument order must match the WebEventHandler constructor one for one, because newInstance
   * forwards the arguments unchanged.
   */
  public static WebEventHandler newInstance(EventTracker eventTracker, Shareable.Factory shareableFactory,
      InAppOnboardingManager onboardingMessageManager, BackStackManager backStackManager,
      CapacitorActivityProviderImpl capacitorActivityProviderImpl) {
    return new WebEventHandler(eventTracker, shareableFactory, onboardingMessageManager, backStackManager, capacitorActivityProviderImpl);
  }

  @Override
  public WebEventHandler get() {
    // Java evaluates the provider reads left to right, once per call, in the order the constructor
    // takes them.
    return newInstance(eventTrackerProvider.get(), shareableFactoryProvider.get(), onboardingMessageManagerProvider.get(), backStackManagerProvider.get(), capacitorActivityProviderImplProvider.get());
  }
}
