// Stand-in: androidx.navigation's NavBackStackEntry under its R8 name
package s2

typealias j_2 = androidx.navigation.NavBackStackEntry
