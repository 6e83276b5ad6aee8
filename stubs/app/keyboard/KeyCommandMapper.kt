// Stand-in: Compose foundation's KeyMapping (internal) under an invented name
package app.keyboard

import android.view.KeyEvent

interface KeyCommandMapper {
    fun mapKey(event: KeyEvent): EditCommand?

    fun bindingFor(event: KeyEvent): EditCommand? = mapKey(event)
}
