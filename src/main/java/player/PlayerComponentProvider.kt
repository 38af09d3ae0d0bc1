package player

import app.playerdi.PlayerInjector

/** Implemented by the Application: the player's services, receivers and activities inject from it. */
interface PlayerComponentProvider {
    fun playerComponent(): PlayerInjector
}
