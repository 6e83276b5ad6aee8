/*
 * Holds optional callbacks for IME actions, of which only onSend can be supplied, and compares
 * instances by value over all six fields.
 */
package app.keyboard

// Only onSend can be set; the other actions are always null.
class KeyboardActions(
  onSend: ((Any?) -> Unit)? = null,
) {
  @JvmField val onDone: ((Any?) -> Unit)? = null
  @JvmField val onGo: ((Any?) -> Unit)? = null
  @JvmField val onNext: ((Any?) -> Unit)? = null
  @JvmField val onPrevious: ((Any?) -> Unit)? = null
  @JvmField val onSearch: ((Any?) -> Unit)? = null
  @JvmField val onSend: ((Any?) -> Unit)? = onSend

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is KeyboardActions) return false

    // The other five fields are null in every instance, so two instances are equal exactly when
    // their onSend values are equal.
    return onDone == other.onDone &&
      onGo == other.onGo &&
      onNext == other.onNext &&
      onPrevious == other.onPrevious &&
      onSearch == other.onSearch &&
      onSend == other.onSend
  }

  override fun hashCode(): Int {
    // With five null fields, the hash works out to onSend's hash, or 0 when onSend is null.
    var result = onDone?.hashCode() ?: 0
    result = 31 * result + (onGo?.hashCode() ?: 0)
    result = 31 * result + (onNext?.hashCode() ?: 0)
    result = 31 * result + (onPrevious?.hashCode() ?: 0)
    result = 31 * result + (onSearch?.hashCode() ?: 0)
    result = 31 * result + (onSend?.hashCode() ?: 0)
    return result
  }

  companion object {
    /** The default [KeyboardActions] with no actions performed. */
    @JvmField val Default: KeyboardActions = KeyboardActions()
  }
}
