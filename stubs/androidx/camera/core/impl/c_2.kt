// Stand-in: CameraX Config.Option under its R8 name
package androidx.camera.core.impl

typealias c_2 = Config.Option<*>
