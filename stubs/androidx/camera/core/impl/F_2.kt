// Stand-in: CameraX DeferrableSurface.SurfaceClosedException under its R8 name (x = the closed surface)
package androidx.camera.core.impl

class F_2(message: String?, @JvmField val x: DeferrableSurface) : Exception(message)
