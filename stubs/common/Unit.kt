// Stand-in: kotlin.Unit's static INSTANCE as Java code reads it, under an invented name
package common

object Unit {
    @JvmField val INSTANCE: kotlin.Unit = kotlin.Unit
}
