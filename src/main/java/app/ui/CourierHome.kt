/*
 * Composes the signed-in home from the view model's flows, mirrored into Compose states, plus a
 * few remembered states: the tab, the clock, the opened order and the proof-of-delivery flags. One
 * of three screens shows, chosen from the opened order and the proof flag. The location prompt
 * dialog can appear over any of them. Step actions reach the view model through StateCallback with
 * a numeric selector.
 */
package app.ui

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.checkout.payment.NavigationBarLambda
import app.checkout.payment.OrderContentWrapper
import app.checkout.payment.ScaffoldContentLambda
import app.checkout.payment.ScreenContentLambda
import app.checkout.payment.TabContentLambda
import app.checkout.payment.TabOrderSaver
import app.compose.composer
import app.courier.CourierData
import app.courier.CourierOrder
import app.courier.LatLng
import app.courier.LocationInfo
import app.courier.i18n.CourierStrings
import app.courier2.CourierUiState
import app.courier2.CourierViewModel
import app.courier2.StateCallback
import com.lanmevia.courier.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import screens.PaymentSection

/**
 * The signed-in home: top bar (shift switch, refresh), the four tabs and the tab's screen. An
 * opened order replaces it with the order screen, and Complete there with the proof of delivery.
 */
@Composable
fun CourierHome(vm: CourierViewModel, s: CourierStrings) {
  val context = LocalContext.current
  // mirror starts each state at its flow's current value, so the first frame already has data
  // before collection begins.
  val uiState = mirror(vm.uiStateFlow)
  val connection = mirror(vm.connectionFlow)
  val myLocation = mirror(vm.lastLocationFlow)
  val distanceKm = mirror(CourierData.shiftDistanceKm)
  // rememberSaveable keeps the tab, starting at 0, across activity recreation. The other
  // remembered states reset.
  val tab = rememberSaveable { mutableStateOf<Any?>(0) }
  // The time the order ages are shown against, moved on every half minute.
  val now = remember { mutableStateOf<Any?>(System.currentTimeMillis()) }
  // The loop lives as long as the composable and is cancelled when it leaves composition.
  LaunchedEffect(Unit) {
    while (true) {
      delay(30_000)
      now.value = System.currentTimeMillis()
    }
  }
  val openOrder = remember { mutableStateOf<Any?>(null) }
  val proofOpen = remember { mutableStateOf<Any?>(false) }
  val submitting = remember { mutableStateOf<Any?>(false) }
  // Permission results are passed to the view model as the map of granted flags.
  val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
    StateCallback(6, vm)(it)
  }

  // The cast requires the UI flow to emit only CourierUiState.
  val ui = uiState.value as CourierUiState
  // An order notification's order opens in its details once the list holds it.
  val requested = (context as? MainActivity)?.openOrderId
  // The effect is keyed on both the requested id and the orders. An id whose order is not loaded
  // yet is retried when the list changes, and clearing it prevents a second open.
  LaunchedEffect(requested?.value, ui.orders) {
    ui.orders.firstOrNull { it.orderId == requested?.value }?.let {
      openOrder.value = it
      requested?.value = null
    }
  }
  // The opened order is shown as the list now holds it, so its buttons follow each step.
  val order = (openOrder.value as CourierOrder?)?.let { o -> ui.orders.firstOrNull { it.orderId == o.orderId } ?: o }
  // Back first closes the proof screen, then the order. With no order open, the handler is
  // disabled and the system handles back.
  BackHandler(order != null) {
    if (proofOpen.value == true) proofOpen.value = false else openOrder.value = null
  }
  when {
    // The proof screen wins over the details screen because both need an opened order.
    order != null && proofOpen.value == true -> PaymentSection(
      s, order, submitting.value == true, { proofOpen.value = false },
      TabOrderSaver(vm, order, submitting, openOrder, proofOpen), composer(), 0,
    )
    // A location missing from the map is replaced by one built from the location id alone. Missing
    // coordinates become 0.0.
    order != null -> OrderContentWrapper(
      s, order,
      ui.locations[order.locationId] ?: LocationInfo(order.locationId, order.locationId, null, null, null, null),
      LatLng(order.lat ?: 0.0, order.lng ?: 0.0),
      { openOrder.value = null },
      StateCallback(1, vm),
      StateCallback(5, vm),
      { proofOpen.value = true },
      {
        // The return callback runs before the order screen closes.
        StateCallback(4, vm)(it)
        openOrder.value = null
      },
      0,
    )()
    else -> Scaffold(
      topBar = { ScreenContentLambda(s, tab, connection, uiState, vm, context, launcher)(composer(), 0) },
      bottomBar = { NavigationBar { NavigationBarLambda(tab, s)(Z.a0_2, composer(), 0) } },
    ) { padding ->
      ScaffoldContentLambda(s, uiState, tab, now, openOrder, vm, myLocation, distanceKm)(padding, composer(), 0)
    }
  }
  // The dialog is composed after the when, so it overlays whichever screen is showing.
  if (vm.locationPrompt.collectAsState().value) {
    AlertDialog(
      onDismissRequest = { vm.locationPrompt.value = false },
      confirmButton = {
        TextButton({
          vm.locationPrompt.value = false
          // Both buttons clear the prompt flag first. Confirming then asks for fine and coarse
          // location together.
          launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }) { TabContentLambda(s, 11)(composer(), 0) }
      },
      dismissButton = { TextButton({ vm.locationPrompt.value = false }) { TabContentLambda(s, 12)(composer(), 0) } },
      title = { TabContentLambda(s, 13)(composer(), 0) },
      text = { TabContentLambda(s, 14)(composer(), 0) },
    )
  }
}

/** The flow's latest value as a state the decompiled screens read. */
@Composable
private fun mirror(flow: StateFlow<*>) = remember(flow) { mutableStateOf<Any?>(flow.value) }.also { state ->
  LaunchedEffect(flow) { flow.collect { state.value = it } }
}
