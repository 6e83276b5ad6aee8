/*
 * Renders showSession for a bare VoiceController inside a plain ComponentActivity, drives it with
 * Compose clicks and text input, and checks the controller's stateFlow after each step. The mic
 * permission is granted first so that the mic button starts listening. No session is saved, so the
 * typed request fails.
 */
package app.voice

import android.Manifest
import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.QrSessionRepository
import app.courier2.idleUntil
import app.keyboard.KeyInputHandler
import app.speech.strings.Strings
import app.speech.ui.showSession
import app.util.ValueHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The voice overlay on screen: the mic button opens the panel, a typed request goes out, Close brings the button back. */
@RunWith(RobolectricTestRunner::class)
class VoiceOverlayTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val strings = Strings.ENGLISH

    @Test
    fun typedRequestFromThePanelThenClose() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val vc = VoiceController(app, CoroutineScope(Dispatchers.Main), QrSessionRepository(app), ValueHelper(20), KeyInputHandler(Any()))
        // Robolectric launches only activities its package manager knows about, so
        // ComponentActivity is registered before launch.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = ComponentActivity::class.java.name
            packageName = app.packageName
        })
        // The overlay is drawn with English labels, which the test finds through the
        // Strings.ENGLISH texts.
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent { showSession(vc, "en", Modifier) } }

        compose.onNodeWithText(strings.micLabel).performClick()
        assertEquals(RecognitionStatus.Listening, vc.stateFlow.value.phase)
        // Switching to typing while listening brings up the text field, which is found by its
        // set-text action.
        compose.onNodeWithText(strings.typeInstead).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("accept")
        compose.onNodeWithText(strings.send).performClick()
        assertEquals("accept", vc.stateFlow.value.partial)
        // Not signed in: the request fails and the error line is the reply.
        idleUntil { vc.stateFlow.value.message == strings.errorMessage }

        compose.onNodeWithText(strings.close).performClick()
        // Close resets the whole state to a fresh VoiceUiState, dropping the message, the partial
        // text and the phase.
        assertEquals(VoiceUiState(), vc.stateFlow.value)
        compose.onNodeWithText(strings.micLabel).assertExists()
    }
}
