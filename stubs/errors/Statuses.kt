// Stand-in: the service's modelled error types (one exception per error code) that StatusDecoders builds
package errors

import metadata.ServiceException

class AbortedStatus(message: String?) : ServiceException(message)

class CancelledStatus(message: String?) : ServiceException(message)

class DataLossStatus(message: String?) : ServiceException(message)

class DeadlineStatus(message: String?) : ServiceException(message)

class DisabledStatus(message: String?) : ServiceException(message)

class ExtendedStatus(message: String?) : ServiceException(message)

class HandshakeStatus(message: String?) : ServiceException(message)

class InvalidArgumentStatus(message: String?) : ServiceException(message)

class NotFoundStatus(message: String?) : ServiceException(message)

class OutOfRangeStatus(message: String?) : ServiceException(message)

class PermissionStatus(message: String?) : ServiceException(message)

class PreconditionStatus(message: String?) : ServiceException(message)

class ResourceExhaustedStatus(message: String?) : ServiceException(message)

class ServerFailureStatus(message: String?) : ServiceException(message)

class SuspendedStatus(message: String?) : ServiceException(message)

class UnimplementedStatus(message: String?) : ServiceException(message)

class UnknownStatus(message: String?) : ServiceException(message)

class ReasonStatusBuilder {
    var message: String? = null
    var reasonCode: String? = null
}

class ReasonStatus(builder: ReasonStatusBuilder) : ServiceException(builder.message) {
    val reasonCode: String? = builder.reasonCode
}
