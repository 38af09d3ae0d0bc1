package app.connection

/**
 * The car connection state that AutoConnectionStateUpdater last stored; not connected until then.
 */
class AutoConnectionStateRepository {
    @Volatile
    private var state = ConnectionState.NOT_CONNECTED

    fun currentState(): ConnectionState = state

    fun updateState(newState: ConnectionState) {
        state = newState
    }
}
