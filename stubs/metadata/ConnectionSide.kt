// Stand-in: the SDK's error side (ServiceException.ErrorType); auth.metadata.ErrorType is this enum
package metadata

enum class ConnectionSide { Client, Server }
