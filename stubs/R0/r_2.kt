// Stand-in: Compose's LayoutCoordinates under its R8 name (S = transformFrom), wrapping real coordinates
package R0

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

class r_2(val coordinates: LayoutCoordinates) {
    /** transformFrom: turns [matrix] (16 values) into the transform from [source]'s space to this one's. */
    fun S(source: r_2, matrix: FloatArray) = coordinates.transformFrom(source.coordinates, Matrix(matrix))
}
