// Stand-in: the SDK's execution context under a second name; the one type is headers.HeaderValues
package execution

typealias HeaderValues = headers.HeaderValues
