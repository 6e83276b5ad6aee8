// Stand-in: the SDK's IMDS credentials and region providers and the SSO token provider, with the fields the log text and IMDS setup read
package credentials

open class InstanceMetadataProvider(val platformProvider: Any? = null)

open class InstanceRegionProvider(val platformProvider: Any? = null)

open class SsoTokenProvider(val ssoSessionName: String)
