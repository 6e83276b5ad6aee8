// Stand-in: CameraX ImageCapture.Builder under the readable name the camera screen uses (options = its mutable config)
package capture

import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig

class CameraConfigBuilder(private val kind: Int) {
    private val builder = ImageCapture.Builder()

    val options: Options = Options(builder.mutableConfig)

    fun build(): ImageCapture = builder.build()

    class Options(private val config: MutableConfig) {
        /** insertOption */
        @Suppress("UNCHECKED_CAST")
        fun o(option: Config.Option<*>, value: Any?) = config.insertOption(option as Config.Option<Any?>, value)
    }
}
