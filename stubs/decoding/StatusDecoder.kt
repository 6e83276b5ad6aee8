// Stand-in: the SDK's non-streaming response deserializer marker (HttpDeserializer.NonStreaming)
package decoding

interface StatusDecoder
