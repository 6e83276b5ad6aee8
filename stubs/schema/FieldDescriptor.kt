// Stand-in: the SDK's field trait marker (serde FieldTrait)
package schema

interface FieldDescriptor
