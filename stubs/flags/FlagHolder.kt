// Stand-in: a library holder of one Boolean flag (invented name; real type unknown)
package flags

class FlagHolder(var enabled: Boolean = false)
