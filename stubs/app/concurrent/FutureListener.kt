// Stand-in: CameraX's FutureCallback under an invented name
package app.concurrent

typealias FutureListener = androidx.camera.core.impl.utils.futures.FutureCallback<Any?>
