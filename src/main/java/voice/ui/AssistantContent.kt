/*
 * Renders a voice assistant panel as a column: a header with a title, a mic button and a close
 * button, then a body chosen by the recognition phase, then a typed-input area. The caller owns
 * the expanded and draft state holders. This code writes draft on each keystroke and sets expanded
 * when the user asks to type. Sending is handed to the controller's sendDraft along with both
 * holders. Mic taps go to the controller's launch, and close taps go to onClick.
 */
package voice.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.voice.RecognitionStatus
import app.voice.VoiceController
import app.voice.VoiceUiState
import app.speech.strings.Strings as VoiceStrings
import app.speech.ui.showResults as ConfirmationContent
import app.speech.ui.showWaveform as LevelIndicator
import widgets.MicIcon

/** Assistant panel: header row, status-specific content and the optional typed input. */
@Composable
internal fun AssistantContent(
    state: VoiceUiState,
    strings: VoiceStrings,
    actions: VoiceController,
    onClick: () -> Unit,
    expanded: MutableState<Boolean>,
    draft: MutableState<String>,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = strings.assistantTitle, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            // The mic button passes RecognitionStatus.Confirming and the current state to launch,
            // so what the tap starts is decided by the controller.
            IconButton(onClick = { actions.launch(RecognitionStatus.Confirming, state) }) { MicIcon(state, strings) }
            // Variant 0 selects the close icon. The icon object is built again on each
            // recomposition and invoked at once.
            IconButton(onClick = onClick) { TrailingIconLambda(0, strings).invoke() }
        }
        Spacer(Modifier.height(8.dp))
        // Any phase not listed falls to the empty else branch, so only the header and the input
        // area show.
        when (state.phase) {
            RecognitionStatus.Listening -> {
                LevelIndicator(state.rms)
                Spacer(Modifier.height(6.dp))
                // A blank partial transcript, including one that is only whitespace, shows the
                // listening hint instead.
                val partial = state.partial
                Text(
                    text = if (partial.isBlank()) strings.listeningHint else partial,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            RecognitionStatus.Processing -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(10.dp))
                    Text(text = strings.processingLabel, style = MaterialTheme.typography.bodyMedium)
                }
            }
            RecognitionStatus.Confirming -> ConfirmationContent(state, strings, actions)
            // Speaking and Idle share this branch. Nothing is drawn when message is null, and
            // isError switches the text to the theme's error colour.
            RecognitionStatus.Speaking, RecognitionStatus.Idle -> {
                val reply = state.message
                if (reply != null) {
                    Text(
                        text = reply,
                        color = if (state.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            else -> {}
        }
        // The typed-input area is hidden while confirming, so the confirmation content is the only
        // body below the header.
        if (state.phase != RecognitionStatus.Confirming) {
            Spacer(Modifier.height(10.dp))
            if (expanded.value) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The keyboard's Send action and the button beside the field both call
                    // sendDraft with the same two holders, so both paths act the same.
                    OutlinedTextField(
                        value = draft.value,
                        onValueChange = { draft.value = it },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(onSend = { actions.sendDraft(draft, expanded) }),
                        singleLine = true,
                    )
                    // Variant 1 selects the send icon, since any non-zero variant maps to it.
                    IconButton(onClick = { actions.sendDraft(draft, expanded) }) { TrailingIconLambda(1, strings).invoke() }
                }
            } else {
                // Nothing in this panel sets expanded back to false; any collapse happens outside
                // this code.
                TextButton(onClick = { expanded.value = true }) { Text(strings.typeInstead) }
            }
        }
    }
}
