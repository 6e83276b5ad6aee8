// Stand-in: androidx.navigation's NavController back-stack state under its R8 name: d = back stack, h = saved states by id, k_2 = pending entries
package s2

import kotlinx.coroutines.flow.StateFlow

class r_2(
    @JvmField val d: List<Any?>,
    @JvmField val h: StateFlow<Map<Any?, o_2>>,
    @JvmField val k_2: StateFlow<List<Any?>>,
)
