// Stand-in: Firebase's component factory, registrar processor and component key (Qualified) under the names ServiceRegistrar uses
package components

import com.google.firebase.components.Qualified

typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any?>

typealias RegistrarProcessor = com.google.firebase.components.ComponentRegistrarProcessor

object ComponentKey {
    @JvmStatic
    fun <T> of(type: Class<T>): Qualified<T> = Qualified.unqualified(type)
}
