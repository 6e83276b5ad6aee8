// Stand-in: the SDK's HTTP call (request and response) that an error decoder receives; the decoders read nothing from it
package rpc

class RpcCall
