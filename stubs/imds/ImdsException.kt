// Stand-in: the SDK's IMDS error (EC2MetadataError) with the HTTP status code
package imds

open class ImdsException(val statusCode: Int, message: String?) : RuntimeException(message)
