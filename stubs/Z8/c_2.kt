// Stand-in: OkHttp's HTTP/2 ErrorCode under its R8 name
package Z8

typealias c_2 = okhttp3.internal.http2.ErrorCode
