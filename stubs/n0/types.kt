// Stand-in: Compose runtime's SkippableUpdater constructor under its R8 name
package n0

import androidx.compose.runtime.SkippableUpdater

/** SkippableUpdater(composer): the materializer's receiver. */
fun w0_2(composer: androidx.compose.runtime.Composer): SkippableUpdater<Any?> = SkippableUpdater(composer)
