// Stand-in: Compose's CacheDrawModifierNode under its R8 name (n0 = its build block)
package C0

import androidx.compose.ui.draw.CacheDrawScope

/**
 * Only stores n0; Compose's node runs it to build its cached drawing.
 */
class c_2(@JvmField val n0: (CacheDrawScope) -> Any?)
