package app.inject3;

import di.Injector;

/** Field injection of services, workers and receivers; the app component serves it. */
public interface ServiceInjector extends Injector {
}
