// Stand-in: the SDK's S3 GetObject response builder; its headers are OkHttp headers
package responses

import okhttp3.Headers

class ResponseBuilder(val headers: Headers = Headers.headersOf())
