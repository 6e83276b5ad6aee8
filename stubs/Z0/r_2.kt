// Stand-in: Compose's SemanticsPropertiesKt under its R8 name (d = set role by raw value; a = its delegated-property table, read only)
package Z0

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

object r_2 {
    private val roles = Role.run { listOf(Button, Checkbox, Switch, RadioButton, Tab, Image, DropdownList) }

    /**
     * Every slot is null here, unlike the real delegated-property table.
     */
    @JvmField val a: Array<Any?> = arrayOfNulls(32)

    @JvmStatic
    fun d(config: i_2, role: Int) {
        roles.firstOrNull { it.hashCode() == role }?.let { config.config.role = it }
    }
}
