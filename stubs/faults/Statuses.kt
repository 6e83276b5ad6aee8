// Stand-in: the service's modelled fault types (one exception per error code) that StatusDecoders builds
package faults

import metadata.ServiceException

class ConnectionStatus(message: String?) : ServiceException(message)

class TimeoutStatus(message: String?) : ServiceException(message)

class AuthStatus(message: String?) : ServiceException(message)

class QuotaStatus(message: String?) : ServiceException(message)

class RateLimitStatus(message: String?) : ServiceException(message)

class UnavailableStatus(message: String?) : ServiceException(message)

class InternalStatus(message: String?) : ServiceException(message)
