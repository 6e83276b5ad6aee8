// Stand-in: the SDK's JSON value writer (raw text sink plus quoted strings through kotlinx.serialization)
package sinks

import java.io.StringWriter
import kotlinx.serialization.json.JsonPrimitive

class ValueSink {
    val sink = StringWriter()

    fun writeString(value: String) {
        sink.write(JsonPrimitive(value).toString())
    }
}
