// Stand-in: CameraX camera2's Camera2ImplConfig.Builder under an invented name
package app.camera.config

typealias RequestOptionsBuilder = androidx.camera.camera2.impl.Camera2ImplConfig.Builder
