// Stand-in: the SDK's field descriptor (SdkFieldDescriptor); ObjectDescriptor numbers it by its position
package schema

import kotlinx.serialization.descriptors.SerialKind

class FieldReader(val kind: SerialKind, index: Int, val traits: Set<FieldDescriptor>) {
    var fieldNumber: Int = index
}
