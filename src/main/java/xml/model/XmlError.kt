/*
 * Holds the request id, code and message of an XML error, each nullable.
 */
package xml.model

data class XmlError(
  val requestId: String?,
  val code: String?,
  val message: String?,
)
