package app.checkout.payment

import androidx.compose.runtime.MutableState
import app.courier.CourierOrder
import app.courier2.CourierViewModel
import app.courier2.DeliveryAttempt
import kotlin.jvm.internal.Lambda

// Marks the order as submitting and launches its submission in the view model's scope.
class TabOrderSaver(
    val viewModel: CourierViewModel,
    val order: CourierOrder,
    val submitting: MutableState<Any?>,
    val openOrderState: MutableState<Any?>,
    val proofOpenState: MutableState<Any?>,
) : Lambda<Unit>(5), Action {

    override fun invoke(photo: ByteArray?, recipient: String, leftAtDoor: Boolean, pin: String, paymentMethod: String?) {
        // submitting is set to true before the task is launched, so it is already true when the
        // task starts. Nothing in this method sets it back to false.
        submitting.value = true
        // openOrderState and proofOpenState reach the task only through onFinished.
        val onFinished = BooleanCallback(submitting, openOrderState, proofOpenState, 17)
        // All five arguments are passed through to DeliveryAttempt unchanged.
        C8.D_2.x(androidx.lifecycle.b0_2.j(viewModel), null, null, { DeliveryAttempt(viewModel, order, onFinished, photo, recipient, leftAtDoor, pin, paymentMethod).run() }, 3)
    }
}
