// Stand-in: CameraX's Camera2CameraImpl.InternalState (package-private) under an invented name
package app.camera

enum class CameraState { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CONFIGURED, CLOSING, RELEASED }
