// Stand-in: the SDK's object descriptor (SdkObjectDescriptor.build { field(...) }): numbers its fields 0, 1, ... in order
package schema

/** What Z_2.e(field) / Z_2.f(a, b) build; Z_2.g(descriptor, reader) is reader.decoder(descriptor). */
class ObjectDescriptor(vararg fields: FieldReader) {
    val fields: List<FieldReader> = fields.toList()

    init {
        this.fields.forEachIndexed { i, field -> field.fieldNumber = i }
    }
}
