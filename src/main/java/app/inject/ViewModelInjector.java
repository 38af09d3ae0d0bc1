package app.inject;

import di.Injector;

/** Field injection of view models; the app component serves it. */
public interface ViewModelInjector extends Injector {
}
