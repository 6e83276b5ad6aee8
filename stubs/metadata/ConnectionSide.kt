// Stand-in: the SDK's error side (ServiceException.ErrorType); connection.ConnectionSide and auth.metadata.ErrorType are this enum
package metadata

enum class ConnectionSide { Client, Server }
