/*
 * A ProxyConfig variant carrying one proxy URL; its toString prints only Http(url=...).
 */
package app.http.runtime

import url.Url

data class HttpProxyUrl(val url: Url) : ProxyConfig() {
    override fun toString(): String = "Http(url=$url)"
}
