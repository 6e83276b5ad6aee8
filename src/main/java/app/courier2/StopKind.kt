package app.courier2

/** What a map marker stands for. */
enum class StopKind { PICKUP, DROPOFF, STOP }
