// Stand-in: SSO-OIDC's error-metadata key and error type; the same key and enum as metadata.ErrorMetadataKeys / ConnectionSide
package auth.metadata

import metadata.ErrorMetadataKeys

typealias ErrorType = metadata.ConnectionSide

object ErrorMetadata {
    @JvmField
    val ErrorTypeKey = ErrorMetadataKeys.errorSide
}
