// Stand-in: the SDK's proxy configuration (ProxyConfig) and selector, typed on the endpoint url.Url; NoProxy is ProxyConfig.Direct
package app.http.runtime

import url.Url

abstract class ProxyConfig

object NoProxy : ProxyConfig() {
    override fun toString(): String = "Direct"
}

fun interface ProxySelector {
    fun select(url: Url): ProxyConfig
}
