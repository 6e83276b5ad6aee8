// Stand-in: the SDK's IMDS client under a second name; the one type is imds.ImdsClient
package imds

typealias ImdsSettings = ImdsClient
