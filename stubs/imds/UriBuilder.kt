// Stand-in: the SDK's IMDS region provider (holds the IMDS client whose get reads the placement region)
package imds

class UriBuilder(val client: ImdsClient)
