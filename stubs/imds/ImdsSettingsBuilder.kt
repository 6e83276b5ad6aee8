// Stand-in: the SDK's IMDS client builder (ImdsClient.Builder)
package imds

class ImdsSettingsBuilder {
    var platformProvider: Any? = null
    var endpoint: String = "http://169.254.169.254"
}
