// Stand-in: the SDK's JSON field-name trait (JsonSerialName)
package wire

import schema.FieldDescriptor

data class MessageField(val name: String) : FieldDescriptor
