package app.player.adapters;

import di.Injector;

/** Field injection of list adapters; the app component serves it. */
public interface AdapterInjector extends Injector {
}
