// Stand-in: the SDK's config builder / frozen snapshot / success result (profile settings as key-value pairs)
package config

class ConfigBuilder {
    val values = LinkedHashMap<String, String>()

    operator fun set(key: String, value: String) {
        values[key] = value
    }
}

class ConfigSnapshot(builder: ConfigBuilder) {
    val values: Map<String, String> = LinkedHashMap(builder.values)
}

data class ConfigSuccess(val value: ConfigSnapshot)
