package com.lanmevia.courier

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.courier2.CourierViewModel
import app.ui.AppContent
import app.ui.startupCoroutine
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
  val viewModel: CourierViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycleScope.launch { startupCoroutine(this@MainActivity) }
    setContent { AppContent(this, 1) }
  }
}
