// Stand-in: the proof-of-delivery screen's pieces under the readable names the camera screens use
package screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.camera.CameraScreens
import app.checkout.payment.Action
import app.checkout.payment.PaymentSectionContent
import app.checkout.payment.PaymentSectionWrapper
import app.compose.content
import app.courier.CourierOrder
import app.courier.i18n.CourierStrings

/** The proof screen, called with an explicit composer (CameraScreens.proofScreen). */
fun PaymentSection(
    strings: CourierStrings, order: CourierOrder, isSubmitting: Boolean, onBack: () -> Unit, onConfirm: Action,
    composer: Composer, changed: Int,
) = CameraScreens.proofScreen(strings, order, isSubmitting, onBack, onConfirm, runtime.Composer.of(composer), changed)

/** The proof photo's camera, called with an explicit composer (CameraScreens.proofCamera). */
@Suppress("UNCHECKED_CAST")
fun CameraCapture(modifier: Modifier, onCapture: Function1<*, *>, composer: Composer, changed: Int) =
    CameraScreens.proofCamera(modifier, onCapture as (Any?) -> Unit, runtime.Composer.of(composer), changed)

/** The proof form, its states as the screen remembers them. */
@Suppress("UNCHECKED_CAST")
fun PaymentContent(
    amountDue: Double, strings: CourierStrings, order: CourierOrder, isSubmitting: Boolean, onConfirm: Action,
    photo: MutableState<*>, cameraGranted: MutableState<*>, launcher: ManagedActivityResultLauncher<*, *>, recipient: MutableState<*>,
    leftAtDoor: MutableState<*>, pin: MutableState<*>, paymentMethod: MutableState<*>,
) = PaymentSectionContent(
    amountDue, strings, order, isSubmitting, onConfirm, photo as MutableState<ByteArray?>, cameraGranted as MutableState<Boolean>, launcher,
    recipient as MutableState<String>, leftAtDoor as MutableState<Boolean>, pin as MutableState<String>, paymentMethod as MutableState<String>,
)

/** Restart of the proof screen with the same arguments. */
class PaymentScreenRestart(
    private val strings: CourierStrings, private val order: CourierOrder, private val isSubmitting: Boolean,
    private val onBack: () -> Unit, private val onConfirm: Action, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        PaymentSectionWrapper(strings, order, isSubmitting, onBack, onConfirm, changed)(n0.p_2.of(composer), force)
}

/** Top bar of the proof screen: its title and a back button. */
class HeaderContent(
    private val strings: CourierStrings, private val order: CourierOrder, private val onClose: () -> Unit, private val kind: Int,
) : (Composer, Int) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int) = composer.content {
        TopAppBar(
            title = { Text("${strings.proofTitle} #${order.orderNumber ?: "\u2014"}") },
            navigationIcon = { IconButton(onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, strings.close) } },
        )
    }
}

object ScreenLambdas {
    /** The shutter button's icon. */
    val shutterContent: @Composable () -> Unit = { Icon(Icons.Filled.Add, null) }
}
