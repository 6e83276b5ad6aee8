// Stand-in: CameraX camera2's CameraCharacteristicsCompat under an invented name
package app.camera.compat

typealias CharacteristicsCompat = androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
