// Stand-in: kotlin Function1 under its R8 name
package s8

typealias c_2 = (Any?) -> Any?
