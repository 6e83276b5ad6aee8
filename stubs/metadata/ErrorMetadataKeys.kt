// Stand-in: the SDK's error-metadata keys (ServiceErrorMetadata.ErrorType); auth.metadata.ErrorMetadata.ErrorTypeKey is the same key
package metadata

class AttributeKey<T : Any>(val name: String) {
    override fun toString(): String = name
}

object ErrorMetadataKeys {
    @JvmField
    val errorSide = AttributeKey<ConnectionSide>("ErrorType")
}
