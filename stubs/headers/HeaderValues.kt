// Stand-in: the SDK's per-call execution context (ExecutionContext)
package headers

class HeaderValues
