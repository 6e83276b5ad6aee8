// Stand-in: a library's API 28+ implementation holder picked by SDK level (invented name; real type unknown)
package app.compat

class Api28Impl(val value: Int)
