// Stand-in: the SDK's per-call execution context (ExecutionContext); execution.HeaderValues is the same type
package headers

class HeaderValues
