// Stand-in: R8-merged DisposableEffect results under their R8 name (7 shuts an executor down; 2 and 3 release a lazy-layout handle)
package U0

import androidx.compose.runtime.DisposableEffectResult
import java.io.Closeable
import java.util.concurrent.ExecutorService

class W_2(val kind: Int, val target: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            7 -> (target as ExecutorService).shutdown()
            else -> (target as? Closeable)?.close()
        }
    }
}
