// Stand-in: kotlinx.serialization's SealedClassSerializer under its R8 name: the base class and its subclasses' serializers
package L8

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class d_2(val baseClass: KClass<*>, val subclassSerializers: List<KSerializer<*>>)
