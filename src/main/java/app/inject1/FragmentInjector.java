package app.inject1;

import di.Injector;

/** Field injection of fragments (settings, sleep timer, collection limit); the app component serves it. */
public interface FragmentInjector extends Injector {
}
