// Stand-in: CameraX SessionConfig.ErrorListener under its R8 name
package androidx.camera.core.impl

typealias e0_2 = SessionConfig.ErrorListener
