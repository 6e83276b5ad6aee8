// Stand-in: the SDK's SigV4 canonical request; only its text is read here
package signing

class CanonicalRequest(val requestString: String)
