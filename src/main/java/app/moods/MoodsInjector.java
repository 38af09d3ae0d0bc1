package app.moods;

import di.Injector;

/** Field injection of the moods screen; the app component serves it. */
public interface MoodsInjector extends Injector {
}
