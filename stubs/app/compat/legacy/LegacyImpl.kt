// Stand-in: a library's pre-API 28 implementation holder picked by SDK level (invented name; real type unknown)
package app.compat.legacy

class LegacyImpl(val value: Int)
