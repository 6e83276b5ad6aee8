package app.courier

/** State of the realtime socket. */
enum class ConnectionState { Disconnected, Connecting, Connected, AuthFailed }
