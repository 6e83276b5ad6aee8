// Stand-in: the SDK's IMDS client setup lambdas: kind 10 (credentials provider) and 11 (region provider) pass on the provider's platform
package setup

import credentials.InstanceMetadataProvider
import credentials.InstanceRegionProvider
import imds.ImdsSettingsBuilder

class SettingsAction(val kind: Int, val target: Any?) : (ImdsSettingsBuilder) -> Unit {
    override fun invoke(builder: ImdsSettingsBuilder) {
        builder.platformProvider = when (kind) {
            10 -> (target as InstanceMetadataProvider).platformProvider
            else -> (target as InstanceRegionProvider).platformProvider
        }
    }
}
