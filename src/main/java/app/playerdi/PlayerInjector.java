package app.playerdi;

import di.Injector;

/**
 * Field injection of the player's services, receivers and activities (PlaybackService,
 * MediaControlReceiver, CastOptionsProvider, the Syladex device list); the app component serves it.
 */
public interface PlayerInjector extends Injector {
}
