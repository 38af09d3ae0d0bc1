package app.inject4;

import di.Injector;

/** Field injection of custom views (play, favourite and download buttons); the app component serves it. */
public interface ViewInjector extends Injector {
}
