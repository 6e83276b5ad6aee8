// Stand-in: foundation's focusable/pinnable modifier node under its R8 name (a Modifier.Node that reads composition locals)
package W

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

abstract class K_2 : Modifier.Node(), CompositionLocalConsumerModifierNode
