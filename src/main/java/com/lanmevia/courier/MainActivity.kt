/*
 * Starts the courier app. The activity owns the CourierViewModel and a state slot for an order id
 * taken from the launching intent. It runs the startup coroutine in its lifecycle scope and then
 * sets the Compose content. Each later intent replaces that id, so the home screen sees only the
 * newest request.
 */
package com.lanmevia.courier

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.courier2.CourierViewModel
import app.ui.AppContent
import app.ui.startupCoroutine
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
  val viewModel: CourierViewModel by viewModels()

  /** The order an order notification asked to open (its extra_order_id); the home opens it once listed. */
  val openOrderId = mutableStateOf<String?>(null)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    openOrderId.value = intent.getStringExtra("extra_order_id")
    lifecycleScope.launch { startupCoroutine(this@MainActivity) }
    setContent { AppContent(this, 1) }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // This is assigned even when the new intent has no extra, so the id becomes null and any
    // pending order id is cleared.
    openOrderId.value = intent.getStringExtra("extra_order_id")
  }
}
