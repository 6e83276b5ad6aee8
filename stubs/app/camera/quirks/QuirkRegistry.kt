// Stand-in: CameraX camera2's DeviceQuirks and two of its quirk types under invented names
package app.camera.quirks

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks

object QuirkRegistry {
    val quirks: Quirks get() = DeviceQuirks.getAll()
}

interface PreviewQuirk : Quirk

interface CaptureSessionQuirk : Quirk
