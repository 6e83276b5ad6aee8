// Stand-in: the SDK's service exception with its error-metadata attribute store (read as metadata.log or errorMetadata.attributes)
package metadata

class Attributes {
    private val values = LinkedHashMap<AttributeKey<*>, Any>()

    fun <T : Any> add(key: AttributeKey<T>, value: T) {
        values[key] = value
    }

    operator fun <T : Any> set(key: AttributeKey<T>, value: T) = add(key, value)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: AttributeKey<T>): T? = values[key] as T?

    operator fun contains(key: AttributeKey<*>): Boolean = key in values
}

class ErrorMetadata {
    val attributes = Attributes()
    val log: Attributes get() = attributes
}

open class ServiceException(message: String? = null) : RuntimeException(message) {
    val errorMetadata = ErrorMetadata()
    val metadata: ErrorMetadata get() = errorMetadata
}
