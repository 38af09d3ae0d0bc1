package app.onboarding;

import di.Injector;

/** Field injection of the onboarding screens; built from its Builder. */
public interface OnboardingComponent extends Injector {

  interface Builder {
    OnboardingComponent build();
  }
}
