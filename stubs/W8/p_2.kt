// Stand-in: OkHttp's RealConnection under its R8 name
package W8

typealias p_2 = okhttp3.internal.connection.RealConnection
