// Stand-in: CameraX SessionConfig under its R8 name (b = surfaces, e = error listeners), wrapping a real SessionConfig
package androidx.camera.core.impl

class h0_2(@JvmField val config: SessionConfig) {
    @JvmField val e: List<SessionConfig.ErrorListener> = listOfNotNull(config.errorListener)

    fun b(): List<DeferrableSurface> = config.surfaces
}
