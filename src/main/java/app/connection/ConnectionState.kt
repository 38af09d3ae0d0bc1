package app.connection

/**
 * Whether the app is connected to a car (Android Auto).
 */
enum class ConnectionState {
    CONNECTED,
    NOT_CONNECTED
}
