// Stand-in: the shift tab under the readable name its restart lambda uses
package sections

import androidx.compose.runtime.Composer
import app.courier.CourierSections
import app.courier.i18n.CourierStrings
import app.courier.shift.ShiftScreen

object SectionScreens {
    fun SectionList(s: CourierStrings, sections: CourierSections, distanceKm: Double, composer: Composer, changed: Int) =
        ShiftScreen(s, sections, distanceKm, composer, changed)
}
