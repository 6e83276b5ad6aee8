// Stand-in: CameraX's preview surface provider and surface request under the names ServiceRegistrar uses
package app.dispatch

typealias SurfaceProvider = androidx.camera.core.Preview.SurfaceProvider

typealias SurfaceRequest = androidx.camera.core.SurfaceRequest
