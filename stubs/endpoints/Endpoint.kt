// Stand-in: the SDK's resolved endpoint (Endpoint); only its text is read here
package endpoints

data class Endpoint(val uri: String)
