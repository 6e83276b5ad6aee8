// Stand-in: CameraX ImageCaptureConfig's options under its R8 name (y = OPTION_IMAGE_CAPTURE_MODE)
package androidx.camera.core.impl

object K_2 {
    @JvmField val y: Config.Option<Int> = ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE
}
