// Stand-in: navigation-compose's owners-provider content block (not served) under its R8 name: the holder, block id and entry it provides for
package M1

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry

class o_2(val holder: SaveableStateHolder, val kind: Int, val entry: NavBackStackEntry)
