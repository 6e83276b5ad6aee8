// Stand-in: activity-compose ManagedActivityResultLauncher under its R8 name
package f

typealias f_2 = androidx.activity.compose.ManagedActivityResultLauncher<*, *>
