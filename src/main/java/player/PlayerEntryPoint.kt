package player

import di.Injector

/** Field injection of the player's views; the app component serves it. */
interface PlayerEntryPoint : Injector
