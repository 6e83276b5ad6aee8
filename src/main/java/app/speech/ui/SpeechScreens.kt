/*
 * Compose screens for a voice session backed by a VoiceController. showSession collects the
 * controller's state flow, handles the RECORD_AUDIO permission, and ties the controller's
 * attach/detach and prepare calls to the composition. It then shows either a floating mic button
 * (showStatus) or a bottom panel (showInputCard), never both. The panel embeds showResults, which
 * sends a picked item or location back through submitText, the same path typed text takes, or
 * offers close and retry. showWaveform draws level bars from an RMS value, and hasEqualCorners
 * tests a RoundRect for one uniform corner radius.
 */
package app.speech.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.speech.strings.Strings
import app.speech.strings.resolve
import app.voice.RecognitionStatus
import app.voice.VoiceController
import app.voice.VoiceUiState

/**
 * Floating button whose color signals state: the theme's error color while status is Listening,
 * primary in every other status.
 */
@Composable
fun showStatus(status: RecognitionStatus, onClick: () -> Unit, label: String, modifier: Modifier) {
    val accent = if (status == RecognitionStatus.Listening) MaterialTheme.colorScheme.error
    else MaterialTheme.colorScheme.primary

    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        containerColor = accent
    ) {
        Text(text = label, modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
fun showSession(session: VoiceController, locale: String, modifier: Modifier) {
    // Each emission of the controller's state flow recomposes this screen, so everything below
    // reads the latest snapshot.
    val state by session.stateFlow.collectAsState()
    // Strings are resolved once per locale and recomputed only when the locale argument changes.
    val strings = remember(locale) { resolve(locale) }
    val context = LocalContext.current
    // A grant starts listening at once; a denial does nothing, leaving the current state as it
    // was.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) session.startListening()
    }

    // This is keyed on the flag, so it only fires when needMicPermission changes. If the flag
    // stays true, the permission is not requested again.
    LaunchedEffect(state.needMicPermission) {
        // A change of the flag to false also runs this effect, but it then does nothing.
        if (state.needMicPermission) launcher.launch(Manifest.permission.RECORD_AUDIO)
    }
    // Keyed on session: a new controller detaches the old one via onDispose before attaching
    // itself, and leaving composition always detaches.
    DisposableEffect(session) {
        session.attach(context)
        onDispose { session.detach() }
    }
    // prepare runs in a coroutine once for each session instance, not on every recomposition.
    LaunchedEffect(session) {
        session.prepare(context)
    }

    Box(modifier = modifier.fillMaxSize()) {
        // the panel stays open while recognition runs or a message is shown
        val hasMessage = (state.phase != RecognitionStatus.Idle) || !state.message.isNullOrBlank()
        // The panel slides up from its own height below the bottom edge and leaves the same way.
        AnimatedVisibility(
            visible = hasMessage,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            showInputCard(state, strings, session, onClose = { session.reset() })
        }
        // Button and panel are mutually exclusive, both driven by hasMessage.
        if (!hasMessage) {
            showStatus(
                state.phase,
                onClick = {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        session.startListening()
                    } else {
                        launcher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                },
                strings.micLabel,
                Modifier.align(Alignment.BottomEnd).padding(16.dp)
            )
        }
    }
}

@Composable
fun showResults(state: VoiceUiState, strings: Strings, session: VoiceController) {
    // Without a command nothing is drawn, not even the message, so a message alone gives an empty
    // panel apart from the input card's own controls.
    val command = state.command ?: return

    Column(modifier = Modifier.fillMaxWidth()) {
        // A blank message is treated the same as a missing one.
        val message = state.message?.takeUnless { it.isBlank() }
        if (message != null) {
            Text(text = message, style = MaterialTheme.typography.bodyLarge)
            Spacer(modifier = Modifier.height(10.dp))
        }

        val items = command.candidates
        // Item candidates take precedence: locations are only offered when the item list is null
        // or empty.
        if (!items.isNullOrEmpty()) {
            Text(text = strings.whichItemPrompt, style = MaterialTheme.typography.labelMedium)
            Spacer(modifier = Modifier.height(6.dp))
            for (candidate in items) {
                OutlinedButton(
                    onClick = { session.submitText(candidate.itemName) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)
                ) {
                    Text(text = candidate.itemName)
                }
            }

            Spacer(modifier = Modifier.height(6.dp))
            // Cancel stops listening rather than resetting, unlike the close button.
            TextButton(onClick = { session.stopListening() }) {
                Text(text = strings.cancel)
            }
        } else {
            val locations = command.locationCandidates
            // Same layout as the item list, but for location names.
            if (!locations.isNullOrEmpty()) {
                Text(text = strings.whichLocationPrompt, style = MaterialTheme.typography.labelMedium)
                Spacer(modifier = Modifier.height(6.dp))
                for (location in locations) {
                    OutlinedButton(
                        onClick = { session.submitText(location.locationName) },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)
                    ) {
                        Text(text = location.locationName)
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))
                TextButton(onClick = { session.stopListening() }) {
                    Text(text = strings.cancel)
                }
            } else {
                // nothing to choose from: offer to close or to try again
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Button(onClick = { session.reset() }, modifier = Modifier.weight(1f)) {
                        Text(text = strings.close)
                    }
                    // Retry calls startListening directly, without the permission check the mic
                    // button performs.
                    OutlinedButton(onClick = { session.startListening() }, modifier = Modifier.weight(1f)) {
                        Text(text = strings.retry)
                    }
                }
            }
        }
    }
}

@Composable
fun showInputCard(state: VoiceUiState, strings: Strings, session: VoiceController, onClose: () -> Unit) {
    // Field visibility and text live only in this composition, so both are lost once the panel
    // finishes hiding and leaves composition.
    var isVisible by remember { mutableStateOf(false) }
    var value by remember { mutableStateOf("") }
    // Only the top corners are rounded, so the card sits flush against the bottom edge of the
    // screen.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    val backgroundColor = MaterialTheme.colorScheme.surface

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = backgroundColor,
        tonalElevation = 3.dp,
        shadowElevation = 8.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            showResults(state, strings, session)
            if (isVisible) {
                OutlinedTextField(
                    value = value,
                    onValueChange = { value = it },
                    modifier = Modifier.fillMaxWidth()
                )
                // Sending passes the current text to the controller, then clears and hides the
                // field so the next open starts empty.
                Button(onClick = {
                    session.submitText(value)
                    value = ""
                    isVisible = false
                }) {
                    Text(text = strings.send)
                }
            } else {
                TextButton(onClick = { isVisible = true }) {
                    Text(text = strings.typeInstead)
                }
            }
            // Close is shown in every state of the card and calls the caller's onClose.
            TextButton(onClick = onClose) {
                Text(text = strings.close)
            }
        }
    }
}

@Composable
fun showWaveform(rms: Float) {
    // Input is clamped to 0..10 before animating, so spikes cannot stretch bars or alpha past
    // their limits.
    val level by animateFloatAsState(targetValue = rms.coerceIn(0.0F, 10.0F), label = "rms")
    Row(
        modifier = Modifier.fillMaxWidth().height(28.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        var i: Int = 0
        // Sixteen bars whose heights cycle through four multipliers given by i % 4 + 1.
        while (i < 16) {
            // Example: level 2 and i = 3 gives 4 * 2 * 2.2 + 4 = 21.6 dp; level 10 and i = 1 gives
            // 48, clamped to 28; level 0 gives 4 dp for every bar.
            val h = ((i % 4 + 1) * level * 2.2F + 4).coerceIn(4.0F, 28.0F) // bar height clamped to 4..28 dp
            val perBarMod = Modifier
                .width(4.dp)
                .height(h.dp)
                .clip(CircleShape)
            Box(
                modifier = perBarMod.background(
                    MaterialTheme.colorScheme.primary.copy(alpha = (level / 25.0F) + 0.6F)
                )
            )
            i++
        }
    }
}

// true when all four corners share one radius whose x equals its y
fun hasEqualCorners(s: RoundRect): Boolean {
    // Each coordinate is compared with exact float equality against the top-left x, so radii of
    // 8.0 and 8.0000001 make the result false.
    val c1 = s.topLeftCornerRadius
    return c1.x == c1.y &&
            c1.x == s.topRightCornerRadius.x && c1.x == s.topRightCornerRadius.y &&
            c1.x == s.bottomRightCornerRadius.x && c1.x == s.bottomRightCornerRadius.y &&
            c1.x == s.bottomLeftCornerRadius.x && c1.x == s.bottomLeftCornerRadius.y
}
