// Stand-in: the SDK's engine wrapper base class under an invented name; it keeps the engine it wraps
package forwarding

import app.http.runtime.ResponseChannel

abstract class ForwardingChannel(val wrapped: ResponseChannel)
