/*
 * Holds keyboard type and IME action settings, with capitalization and autoCorrect fixed, and
 * gives them value equality, hashing and a readable text form.
 */
package app.keyboard

import h1.l_2
import u6.D2_2
import u6.E2_2

/**
 * Both parameters default to 1, and Default uses those values.
 */
class KeyboardOptions(
  keyboardType: Int = 1,
  imeAction: Int = 1,
) {
  val capitalization: Int = 0
  val autoCorrect: Boolean = true
  val keyboardType: Int = keyboardType
  val imeAction: Int = imeAction

  override fun toString(): String {
    return "KeyboardOptions(" +
      "capitalization=${D2_2.b(capitalization)}, " +
      "autoCorrect=$autoCorrect, " +
      "keyboardType=${E2_2.b(keyboardType)}, " +
      "imeAction=${l_2.b(imeAction)}, " +
      "platformImeOptions=null" +
      ")"
  }

  override fun hashCode(): Int {
    // Capitalization and autoCorrect are the same in every instance, so only keyboardType and
    // imeAction make hashes differ.
    var result = capitalization
    result = 31 * result + autoCorrect.hashCode()
    result = 31 * result + keyboardType
    result = 31 * result + imeAction
    // platformImeOptions is always null and adds nothing
    result = 31 * result
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is KeyboardOptions) return false

    if (capitalization != other.capitalization) return false
    if (autoCorrect != other.autoCorrect) return false
    if (keyboardType != other.keyboardType) return false
    if (imeAction != other.imeAction) return false

    return true
  }

  companion object {
    /** The default [KeyboardOptions]. */
    @JvmField val Default: KeyboardOptions = KeyboardOptions()
  }
}
