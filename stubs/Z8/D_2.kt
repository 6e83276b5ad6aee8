// Stand-in: OkHttp's HTTP/2 Settings under its R8 name
package Z8

typealias D_2 = okhttp3.internal.http2.Settings
