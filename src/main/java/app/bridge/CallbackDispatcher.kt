/*
 * Implements many function references in one class: the constructor's kind picks which body invoke
 * runs, and the bound receiver is cast to whatever type that body needs. The bodies report errors,
 * build configs, run region lookups as suspend calls, read preferences and system properties,
 * classify failures, write values, handle hardware keys, parse log modes and wrap map entries. A
 * kind paired with a receiver or argument of the wrong type fails with ClassCastException.
 */
package app.bridge

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.text.input.CommitTextCommand
import app.keyboard.KeyEventProcessor
import app.speech.ui.KeyCodeMatcher
import commands.KeyCommandAction
import config.ConfigBuilder
import config.ConfigSnapshot
import config.ConfigSuccess
import connection.ConfigurationException
import connection.ConnectionAttempt
import entries.EntryWrapper
import entries.ReceiverState
import events.ErrorEvent
import failures.FailureKind
import failures.ModeResult
import failures.ReportHandler
import imds.ImdsClient
import imds.UriBuilder
import input.TextEditState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import logging.LogModeFlag
import metadata.ConnectionSide
import prefs.PreferenceReader
import reporting.ErrorReporter
import sinks.ValueSink
import sysprops.SystemPropertyReader
import util.keyEventType

/**
 * kind is fixed at construction; values 0 to 28 select their own branch, and every other value
 * falls to the map-entry wrapper.
 */
class CallbackDispatcher(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, target, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Takes the single argument untyped and returns the branch's result; branches with nothing to
     * return yield Unit, and the classifier branches may yield null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The parameter type of this reference is never created: any value fails the cast, null fails the check.
                if (p1 != null) throw ClassCastException()
                throw NullPointerException("p0")
            }

            1 -> {
                // The parameter type of this reference is never created: any value fails the cast, null fails the check.
                if (p1 != null) throw ClassCastException()
                throw NullPointerException("p0")
            }

            2 -> {
                (receiver as ErrorReporter).onError(p1 as Throwable)
                Unit
            }

            3 -> {
                // Runs the caller's configuration block against a fresh builder, then freezes it
                // into a snapshot; an exception from the block propagates and no result is
                // produced.
                val builder = ConfigBuilder()
                @Suppress("UNCHECKED_CAST")
                (p1 as (ConfigBuilder) -> Unit).invoke(builder)
                ConfigSuccess(ConfigSnapshot(builder))
            }

            4 -> {
                val client = (receiver as UriBuilder).client
                val regionLookup: suspend String.() -> Any? = client::get
                @Suppress("UNCHECKED_CAST")
                val continuation = p1 as Continuation<Any?>
                // p1 is the suspended caller's continuation, so this branch acts as a suspend
                // function body: it returns the client's answer for the placement region path
                // directly, or the coroutine-suspended marker, in which case the caller is resumed
                // later.
                regionLookup.startCoroutineUninterceptedOrReturn("/latest/meta-data/placement/region", continuation)
            }

            5 -> {
                val client = receiver as ImdsClient
                val regionLookup: suspend () -> Any? = client::resolveRegion
                @Suppress("UNCHECKED_CAST")
                val continuation = p1 as Continuation<Any?>
                // Same calling convention as the branch above, but delegates to the client's own
                // region resolution.
                regionLookup.startCoroutineUninterceptedOrReturn(continuation)
            }

            // Kinds 6 to 16 differ only in whether lookup or resolve is called on the receiver's
            // preference reader.
            6 -> {
                (receiver as PreferenceReader).lookup(p1 as String)
            }

            7 -> {
                (receiver as PreferenceReader).lookup(p1 as String)
            }

            8 -> {
                (receiver as PreferenceReader).lookup(p1 as String)
            }

            9 -> {
                (receiver as PreferenceReader).lookup(p1 as String)
            }

            10 -> {
                (receiver as PreferenceReader).resolve(p1 as String)
            }

            11 -> {
                (receiver as PreferenceReader).resolve(p1 as String)
            }

            12 -> {
                (receiver as PreferenceReader).lookup(p1 as String)
            }

            13 -> {
                (receiver as PreferenceReader).resolve(p1 as String)
            }

            14 -> {
                (receiver as PreferenceReader).lookup(p1 as String)
            }

            15 -> {
                (receiver as PreferenceReader).resolve(p1 as String)
            }

            16 -> {
                (receiver as PreferenceReader).resolve(p1 as String)
            }

            17 -> {
                (receiver as ReportHandler).classify(p1 as Throwable)
            }

            18 -> {
                val metadata = (p1 as ErrorEvent).metadata()
                // Only retryable failures get a mode: retryable server-side maps to ServerSide,
                // retryable client-side to ClientSide, and anything non-retryable or from another
                // side returns null.
                if (metadata.retryable() && metadata.side() == ConnectionSide.Server) {
                    ModeResult(FailureKind.ServerSide)
                } else if (metadata.retryable() && metadata.side() == ConnectionSide.Client) {
                    ModeResult(FailureKind.ClientSide)
                } else {
                    null
                }
            }

            19 -> {
                val exception: ConnectionAttempt = p1 as ConfigurationException
                // A configuration error counts as client-side only when its status is retryable;
                // otherwise null means no mode applies.
                if (exception.status.retryable()) {
                    ModeResult(FailureKind.ClientSide)
                } else {
                    null
                }
            }

            20 -> {
                val status = (p1 as ConnectionAttempt).errorStatus()
                // Throttling is tested first, so a status that is both throttling and retryable
                // yields Throttling, not Transient.
                if (status.throttling()) {
                    ModeResult(FailureKind.Throttling)
                } else if (status.retryable()) {
                    ModeResult(FailureKind.Transient)
                } else {
                    null
                }
            }

            21 -> {
                // Booleans and numbers go straight to the underlying sink as their toString text,
                // e.g. true as true and 42 as 42, while strings go through writeString.
                with(receiver as ValueSink) { sink.write((p1 as Boolean).toString()) }
                Unit
            }

            22 -> {
                (receiver as ValueSink).writeString(p1 as String)
                Unit
            }

            23 -> {
                with(receiver as ValueSink) { sink.write((p1 as Number).toString()) }
                Unit
            }

            24 -> {
                // Uses no receiver; returns null when the property is unset.
                System.getProperty(p1 as String)
            }

            25 -> {
                (receiver as SystemPropertyReader).readValue(p1 as String)
            }

            26 -> {
                (receiver as SystemPropertyReader).readValue(p1 as String)
            }

            27 -> {
                val event = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val processor = receiver as KeyEventProcessor
                // Only a key-down carrying a non-control character can produce text; key-ups and
                // control characters leave insertion null.
                val insertion = if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeys = processor.deadKeys
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // An accent key only remembers the accent for the next key.
                        deadKeys.pendingAccent = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        // A pending accent is consumed by the next such key whether or not it
                        // combines; getDeadChar returns 0 when the pair has no composed form, and
                        // the plain character is used instead.
                        val accent = deadKeys.pendingAccent
                        if (accent != null) {
                            deadKeys.pendingAccent = null
                            val deadChar = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    // A null code point means a dead key was pressed, so nothing is inserted.
                    codePoint?.let { CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                } else {
                    null
                }
                val session = processor.session
                val editable = processor.editable
                var handled = false
                // When text is produced but the field is not editable, handled stays false and key
                // bindings are not tried, because of the else-if.
                if (insertion != null) {
                    if (editable) {
                        processor.applyCommands(listOf(insertion))
                        // Drops the session's cached state, since the commit has just changed the
                        // text.
                        session.cachedState = null
                        handled = true
                    }
                } else if (KeyCodeMatcher.matches(keyEventType(event), 2)) {
                    val binding = processor.keyMapping.bindingFor(event)
                    // A binding that edits text is skipped on a read-only field.
                    if (binding != null && (!binding.editsText || editable)) {
                        val consumed = Ref.BooleanRef()
                        // Handled defaults to true; the action holds this ref and can set it
                        // false.
                        consumed.element = true
                        val action = KeyCommandAction(binding, processor, consumed)
                        val connectionFactory = processor.state.inputConnectionFactory()
                        val current = processor.value
                        val editState = TextEditState(current, processor.offsetMapping, connectionFactory, session)
                        action.invoke(editState)
                        // onValueChange fires only if the action changed the text or the
                        // selection.
                        if (editState.selection != current.selection || editState.text != current.text) {
                            processor.onValueChange.invoke(current.copy(editState.text, editState.selection))
                        }
                        // The composing handle, if present, is marked invalid after any bound
                        // action runs.
                        processor.composingHandle?.invalidated = true
                        handled = consumed.element
                    }
                }
                handled
            }

            28 -> {
                // Only the whole string is trimmed, so whitespace around a separator stays in the
                // token and makes it fail to match; an empty string splits to one empty token,
                // which matches no mode and throws.
                val modes = (p1 as String).trim().split("|").map { token ->
                    val supported = listOf(LogModeFlag.FIRST, LogModeFlag.SECOND, LogModeFlag.THIRD, LogModeFlag.FOURTH)
                    // Matching is case-insensitive against each flag's toString.
                    supported.firstOrNull { token.equals(it.toString(), ignoreCase = true) }
                        ?: throw ConfigurationException(
                            "Log mode $token is not supported, should be one or more of: ${supported.joinToString(", ")}",
                        )
                }
                // split never returns an empty list, so reduce always has an element; the chosen
                // flags' bits are ORed into one LogModeFlag.
                modes.reduce { combined, mode -> LogModeFlag(combined.bits or mode.bits, 5) }
            }

            else -> {
                // Wraps a map entry together with the receiver state's mapper and its two sources.
                val receiverState = receiver as ReceiverState
                EntryWrapper(
                    p1 as Map.Entry<*, *>,
                    receiverState.mapper,
                    receiverState.primarySource,
                    receiverState.secondarySource,
                )
            }
        }
    }
}
