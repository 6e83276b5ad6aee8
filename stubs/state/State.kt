// Stand-in: the proof form's state setters under the readable name PaymentSectionContent uses
package state

import androidx.compose.runtime.MutableState
import checkout.ui.PaymentStateSetter

/** A fixed write to a state (PaymentStateSetter's indices: 10 clears, 11 "cash", 12 "card-on-delivery"). */
@Suppress("UNCHECKED_CAST")
fun MutationState(state: MutableState<*>, index: Int): () -> Unit = PaymentStateSetter(state as MutableState<Any?>, index)
