/*
 * Value pairing a host match string with an optional port, compared field by field as a data
 * class.
 */
package app.http.runtime

data class NonProxyHost(val hostMatch: String, val port: Int?)
