/*
 * Round-trips the voice wire types through a Json instance built with JsonSettings and through
 * their hand-written serializers, and checks the lookup done by fromScheme. Encoding then decoding
 * must give back an equal object. Fields left at their defaults are not written, unknown keys are
 * skipped, and a missing required field throws.
 */
package app.voice

import app.scheme.ColorScheme
import app.speech.ui.fromScheme
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

/** The voice wire JSON: the hand serializers read back what they write; SchemeResolver. */
class VoiceWireTest {
    /**
     * Every test shares this configuration, so the assertions pin down JsonSettings as much as the
     * serializers.
     */
    private val json = Json(builderAction = JsonSettings)

    @Test
    fun commandRoundTripsWithOnlyActionRequired() {
        val command = VoiceCommand(
            action = "app_intent", intent = "accept", target = "order:#1001", newPrice = 12.5, confirm = true,
            orderStatusUpdate = OrderStatusUpdate(orderStatus = "ready", itemIndex = 2),
            candidates = listOf(CandidateItem("i1", "Lobio", "Mains")),
            locationCandidates = listOf(LocationCandidate("loc-1", "Demo Kitchen")),
            workingHours = mapOf("mon" to WorkingHoursDay(listOf(WorkingHoursPeriod("09:00", "18:00")))),
            socialMedia = SocialMediaUpdate("instagram", "@demo"),
            locationGeneral = LocationGeneralUpdate(name = "X", suggestedTipPercentages = listOf(10, 15)),
            trackingCode = TrackingCode("ga", "G-1"), languages = listOf(LanguageUpdate("ka", true)),
            deviceCodeTargetPage = "orders",
        )
        val text = json.encodeToString(VoiceCommand.serializer(), command)
        // A field left at its default is not written, so confirmation never appears in the text.
        assertFalse("confirmation" in text)
        assertEquals(command, json.decodeFromString(VoiceCommand.serializer(), text))

        // The extra x key is ignored, and the fields the reply leaves out take their defaults.
        val reply = json.decodeFromString(VoiceResponse.serializer(), """{"message":"m","command":{"intent":"next","action":"app_intent","x":1}}""")
        assertEquals(VoiceCommand("app_intent", intent = "next"), reply.command)
        // action is required, so a command without it fails to decode.
        assertThrows(SerializationException::class.java) { json.decodeFromString(VoiceCommand.serializer(), """{"intent":"next"}""") }
    }

    @Test
    fun locationGeneralAndTurnSerializersRoundTrip() {
        val update = LocationGeneralUpdate(name = "X", tipsEnabled = true, suggestedTipPercentages = listOf(5, 10))
        val text = json.encodeToString(LocationGeneralUpdateSerializer, update)
        // Only the three fields that were set are written.
        assertEquals("""{"name":"X","tipsEnabled":true,"suggestedTipPercentages":[5,10]}""", text)
        assertEquals(update, json.decodeFromString(LocationGeneralUpdateSerializer, text))
        assertEquals("{}", json.encodeToString(LocationGeneralUpdateSerializer, LocationGeneralUpdate()))

        val turn = ConversationTurn("user", "accept")
        assertEquals(turn, json.decodeFromString(ConversationTurnSerializer, json.encodeToString(ConversationTurnSerializer, turn)))
        // A turn that has only its role fails to decode.
        assertThrows(SerializationException::class.java) { json.decodeFromString(ConversationTurnSerializer, """{"role":"user"}""") }
    }

    @Test
    fun schemeLookupIgnoresCaseAndKeepsUnknownNames() {
        // Matching ignores case, and a known name comes back as the lower-case name with its port,
        // 443 here.
        assertEquals(ColorScheme("https", 443), fromScheme("HTTPS"))
        // An unknown name is kept exactly as given, with -1 as its port.
        assertEquals(ColorScheme("Gopher", -1), fromScheme("Gopher"))
    }
}
