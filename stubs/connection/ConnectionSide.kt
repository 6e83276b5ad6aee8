// Stand-in: the SDK's error side under a second name; the one enum is metadata.ConnectionSide
package connection

typealias ConnectionSide = metadata.ConnectionSide
