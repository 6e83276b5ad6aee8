/*
 * Holds a parsed URL's parts, normalized path, and IP-host flag.
 */
package url

data class Url(val scheme: String, val authority: String, val path: String, val normalizedPath: String, val isIp: Boolean){}
