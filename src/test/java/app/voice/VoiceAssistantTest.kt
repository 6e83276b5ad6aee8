/*
 * Runs VoiceController end to end under Robolectric. Text or recognised speech is submitted, the
 * controller calls the backend served by StandInRule, applies the returned command to the
 * courier's orders, and speaks a reply through the shadow TextToSpeech. Tests follow progress
 * through stateFlow and check the outcome on the server's stored order status, using idleUntil to
 * wait for each asynchronous step. Replies can be checked only after ready() has reported the
 * engine initialised.
 */
package app.voice

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import standin.StandInRule
import app.auth.QrSessionRepository
import app.courier2.CourierViewModel
import app.courier2.idleUntil
import app.courier2.qrSession
import app.keyboard.KeyInputHandler
import app.speech.strings.Strings
import app.ui.render.ActionLambda
import app.util.ValueHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import standin.Seed
import standin.StandInServer

/** The voice assistant: a request goes to the backend, its command runs on the orders, the reply is spoken. */
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantTest {
    @get:Rule val rule = StandInRule()
    private val standIn get() = rule.server
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val strings = Strings.ENGLISH

    @Before
    fun seed() = runBlocking {
        // Clears any stored session, so only the tests that save one are signed in.
        QrSessionRepository(app).clearFederation()
    }

    /** The controller's speech engine, started and reported ready. */
    private fun ready(vc: VoiceController): VoiceController {
        vc.prepare(app)
        // The shadow does not call the init listener itself, so the test reports SUCCESS directly.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        return vc
    }

    /**
     * The last text handed to the engine, which tests compare with the replies in Strings.
     */
    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText

    private fun serverStatus(id: String) = Json.parseToJsonElement(standIn.get(StandInServer.ORDERS_BUCKET, Seed.orderKey(id))!!)
        .jsonObject["status"]?.jsonPrimitive?.content

    private fun signedInController(): VoiceController {
        runBlocking {
            QrSessionRepository(app).saveSession(rule.courierSession())
        }
        val vm = CourierViewModel(app)
        // Waits until loading has finished with both seeded orders present, so commands have
        // orders to act on.
        idleUntil { vm.uiStateFlow.value.run { !loading && orders.size == 2 } }
        // Uses the controller that the view model owns, so its commands reach the same order list.
        return ready(vm.voiceController.value)
    }

    @Test
    fun typedAcceptTakesTheFirstOrderAndSpeaksTheReply() {
        val vc = signedInController()
        // With no order being delivered and no target, the command takes the first order listed.
        val first = (vc.stateHost.delegate as CourierViewModel).uiStateFlow.value.orders.first().orderId
        vc.submitText("accept")
        // submitText moves straight to Processing and echoes the text as the partial transcript
        // before the backend answers.
        assertEquals(RecognitionStatus.Processing, vc.stateFlow.value.phase)
        assertEquals("accept", vc.stateFlow.value.partial)
        idleUntil { serverStatus(first) == "delivering" }
        idleUntil { spoken() == strings.doneMessage }
        assertEquals("app_intent", vc.stateFlow.value.command?.action)
        assertFalse(vc.stateFlow.value.isError)
    }

    @Test
    fun anOrderNumberPicksThatOrder() {
        val vc = signedInController()
        // The #1001 target picks ord-1001, so ord-1002 must keep its in_progress status.
        vc.submitText("accept order #1001")
        idleUntil { serverStatus("ord-1001") == "delivering" }
        assertEquals("in_progress", serverStatus("ord-1002"))
    }

    @Test
    fun requestTheAppCannotCarryOutSpeaksTheDismissedLine() {
        val vc = signedInController()
        // This reply is spoken as the unsupported line and flagged as an error, and neither order
        // changes.
        vc.submitText("what is the weather")
        idleUntil { spoken() == strings.unsupportedMessage }
        assertTrue(vc.stateFlow.value.isError)
        assertEquals("awaiting_pickup", serverStatus("ord-1001"))
        assertEquals("in_progress", serverStatus("ord-1002"))
    }

    @Test
    fun failedBackendCallGivesTheErrorMessage() {
        // The stand-in refuses a token it did not sign (401).
        val repo = QrSessionRepository(app).apply { runBlocking { saveSession(qrSession()) } }
        // Built directly instead of through the view model, with a session the server did not
        // sign, so the backend call fails.
        val vc = ready(VoiceController(app, CoroutineScope(Dispatchers.Main), repo, ValueHelper(20), KeyInputHandler(Any())))
        vc.submitText("accept")
        idleUntil { spoken() == strings.errorMessage }
        assertTrue(vc.stateFlow.value.isError)
        assertEquals(strings.errorMessage, vc.stateFlow.value.message)
    }

    @Test
    fun pickingACandidateResolvesTheCommandAndMutingSilencesReplies() {
        // No session is saved, because candidate picking and muting act only on local state.
        val vc = ready(VoiceController(app, CoroutineScope(Dispatchers.Main), QrSessionRepository(app), ValueHelper(20), KeyInputHandler(Any())))
        val pick = CandidateItem("i2", "Lobio")
        vc.updateCommand(VoiceCommand("update_item", categoryName = "Mains", candidates = listOf(CandidateItem("i1", "Pkhali"), pick)))
        // Case 26 picks that candidate: the command keeps its action and category, takes the
        // item's id and name, and drops the candidate list.
        ActionLambda(vc, 26, pick)()
        assertEquals(VoiceCommand("update_item", itemId = "i2", itemName = "Lobio", categoryName = "Mains"), vc.stateFlow.value.command)

        vc.speak("first", fromError = false)
        // Case 29 turns the speaker off and stops the speech already playing.
        ActionLambda(vc, 29, vc.stateFlow.value)()
        assertFalse(vc.stateFlow.value.speakerEnabled)
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped)
        vc.speak("second", fromError = false)
        // While muted, speak still sets the message and returns the phase to Idle, but the
        // engine's last text stays first.
        assertEquals("first", spoken())
        assertEquals(RecognitionStatus.Idle, vc.stateFlow.value.phase)
        assertEquals("second", vc.stateFlow.value.message)
    }

    @Test
    fun headsetButtonListensOnlyWithTheMicPermissionAndSendsWhatWasHeard() {
        val vc = VoiceController(app, CoroutineScope(Dispatchers.Main), QrSessionRepository(app), ValueHelper(20), KeyInputHandler(Any()))
        val press = Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK))
        // Without RECORD_AUDIO the headset press is ignored and the phase stays Idle.
        MediaButtonCallback(vc).onMediaButtonEvent(press)
        assertEquals(RecognitionStatus.Idle, vc.stateFlow.value.phase)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        MediaButtonCallback(vc).onMediaButtonEvent(press)
        assertEquals(RecognitionStatus.Listening, vc.stateFlow.value.phase)
        // Runs pending main-thread work before the recogniser's shadow is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("next order")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        // Recognised text goes the same way as typed text: Processing, with the transcript as the
        // partial.
        assertEquals(RecognitionStatus.Processing, vc.stateFlow.value.phase)
        assertEquals("next order", vc.stateFlow.value.partial)
    }

    @Test
    fun typedRequestWhileListeningKeepsItsReplyPastARecognizerError() {
        val vc = signedInController()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        vc.startListening()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // sendDraft submits a typed draft while the recogniser is still listening.
        vc.sendDraft(mutableStateOf("accept order #1001"), mutableStateOf(true))
        idleUntil { serverStatus("ord-1001") == "delivering" && spoken() == strings.doneMessage }
        // A late recogniser timeout arrives after the reply, and it must not overwrite the done
        // message or flag an error.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
        assertEquals(strings.doneMessage to false, vc.stateFlow.value.message to vc.stateFlow.value.isError)
    }
}
