// Stand-in: Compose foundation-layout's CrossAxisAlignment for a vertical alignment (internal) under an invented name
package app.layout

import androidx.compose.ui.Alignment

class FlowSpec(val alignment: Alignment.Vertical)
