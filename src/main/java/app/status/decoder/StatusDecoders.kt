/*
 * Turns optional serialized error payloads into typed status objects, with one static decoder
 * method per status type. Each method builds a fresh reader over the payload and declares the
 * string field it wants. It then pulls tags until nextTag returns null, reading the wanted fields
 * and skipping the rest. The decoded text goes to the status constructor, and the result gets a
 * ConnectionSide entry under ErrorMetadataKeys.errorSide in its metadata log: Server for server
 * failures and timeouts, Client for the others. decodeReasonStatus differs: it fills a
 * ReasonStatusBuilder with both message and reasonCode and adds no side entry.
 */
package app.status.decoder

import rpc.RpcCall
import decoding.StatusDecoder
import headers.HeaderValues
import schema.FieldDescriptor
import schema.FieldReader
import schema.MessageDecoder
import schema.MessageSchema
import wire.ByteReader
import wire.MessageField
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z_2
import metadata.ConnectionSide
import metadata.ErrorMetadataKeys
import collections.FieldSets
import faults.ConnectionStatus
import faults.TimeoutStatus
import faults.AuthStatus
import faults.QuotaStatus
import faults.RateLimitStatus
import faults.UnavailableStatus
import faults.InternalStatus
import errors.AbortedStatus
import errors.CancelledStatus
import errors.DataLossStatus
import errors.DeadlineStatus
import errors.DisabledStatus
import errors.ExtendedStatus
import errors.HandshakeStatus
import errors.InvalidArgumentStatus
import errors.NotFoundStatus
import errors.OutOfRangeStatus
import errors.PermissionStatus
import errors.PreconditionStatus
import errors.ReasonStatus
import errors.ReasonStatusBuilder
import errors.ResourceExhaustedStatus
import errors.ServerFailureStatus
import errors.SuspendedStatus
import errors.UnimplementedStatus
import errors.UnknownStatus

/**
 * Decodes error payloads into status objects and tags each with the side
 * (client or server) that caused it.
 */
abstract class StatusDecoders : StatusDecoder {
    /**
     * Every decoder lives in the companion object and keeps its reader, field readers, decoder and
     * result in locals. Calls therefore share no state and can run in any order. Calls on
     * different payloads do not affect one another.
     */
    companion object {
        /**
         * Decodes a server failure payload and marks the resulting status as caused by the Server
         * side. decodeTimeoutError is the only other method here that uses Server. A null payload
         * skips decoding entirely and yields a status whose message is null.
         */
        @JvmStatic
        fun decodeServerFailure(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): ServerFailureStatus {
            // Stays null when the payload is null, or when the decoder returns no tag matching the
            // message field. That null is passed straight to the constructor with no default text
            // substituted.
            var errorMessage: String? = null
            if (payload != null) {
                // The reader covers the whole payload array, and the decoder below pulls from it
                // until nextTag reports no more tags.
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                // The field reader pairs the string kind with a set holding only the "message"
                // descriptor. The loop compares incoming tags against its fieldNumber, so this
                // object and that check must stay in step.
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                // The decoder is built from messageField and the reader. Decoding only works if
                // the field passed here is the same one whose fieldNumber the loop tests.
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    // A null tag means the decoder has nothing more to give. It is the only value
                    // that ends the loop.
                    val tag = decoder.nextTag()
                    // The cases trace like this. If the tag equals messageField.fieldNumber,
                    // control goes to the else branch and reads a string. A different non-null tag
                    // gets skipped. A null tag falls through both branches to the break.
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            // Skipping consumes the unwanted field before the next nextTag call,
                            // so the following tag is read from the next field.
                            decoder.skipField()
                            continue
                        }
                    } else {
                        // Each read replaces the previous value. A payload carrying message "a",
                        // then an unrelated field, then message "b" ends with errorMessage equal
                        // to "b".
                        errorMessage = decoder.readValue()
                        continue
                    }
                    // This break is reachable only when tag is null, because every non-null case
                    // above ends in continue.
                    break
                }
            }
            val status = ServerFailureStatus(errorMessage)
            // The side entry is added after construction, so the status object exists before its
            // metadata log is touched. Server here distinguishes this result from the
            // Client-tagged statuses built below.
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Server)
            return status
        }

        /**
         * Decodes an invalid-argument payload with the same single-field loop as
         * decodeServerFailure, but records Client as the error side. Without a payload, the
         * message stays null and the Client entry is still added.
         */
        @JvmStatic
        fun decodeInvalidArgument(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): InvalidArgumentStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    // Compared with decodeServerFailure, only the constructed type and the
                    // recorded side differ. The matching rules are identical, so a payload with no
                    // message field produces a null message.
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = InvalidArgumentStatus(errorMessage)
            // The Client side entry is added even when the payload was null, so callers can rely
            // on the entry being present on this status.
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes an unimplemented-error payload, reading only the message string and tagging the
         * status with the Client side.
         */
        @JvmStatic
        fun decodeUnimplementedError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): UnimplementedStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    // Any tag other than the message field number, such as the tag of an extra
                    // field in the payload, goes to skipField rather than ending the loop early.
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = UnimplementedStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a payload into a ReasonStatus by filling a builder with two string fields. It is
         * the only decoder here that adds no side entry to the result's metadata. Fields the
         * payload never carries keep whatever value the builder already has.
         */
        @JvmStatic
        fun decodeReasonStatus(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): ReasonStatus {
            // Filling a builder, not a local string, lets the loop set message and reasonCode
            // independently and in any order before the status is built once at the end.
            val builder = ReasonStatusBuilder()
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val reasonCodeTrait: FieldDescriptor = MessageField("reasonCode")
                // This reasonCode reader is built the same way as the message reader, with the
                // string kind and a single descriptor set. The decoder below receives both
                // readers.
                val reasonCodeField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(reasonCodeTrait))
                // The decoder is built from both field readers, so tags for either one can appear,
                // and each is dispatched by comparing against its fieldNumber.
                val decoder: MessageDecoder = Z_2.g(Z_2.f(messageField, reasonCodeField), reader)
                // Keep the last "message" and "reasonCode" values, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    // Dispatch order goes message first, then reasonCode, then skip. For example,
                    // a payload with reasonCode "R" followed by message "M" sets
                    // builder.reasonCode to "R" and builder.message to "M", the same result as the
                    // reverse order.
                    if (tag == null || tag != messageField.fieldNumber) {
                        // This inner check runs only for tags that are not the message field
                        // number. A null tag passes both checks and reaches the break.
                        if (tag == null || tag != reasonCodeField.fieldNumber) {
                            if (tag != null) {
                                decoder.skipField()
                                continue
                            }
                        } else {
                            // If reasonCode appears twice, the second value replaces the first,
                            // just as repeated message values do.
                            builder.reasonCode = decoder.readValue()
                            continue
                        }
                    } else {
                        builder.message = decoder.readValue()
                        continue
                    }
                    // Reached only once nextTag returns null, which ends decoding with the builder
                    // holding the last value seen for each field.
                    break
                }
            }
            // The builder is passed whole to the ReasonStatus constructor. Any side tagging for
            // this status has to happen elsewhere.
            return ReasonStatus(builder)
        }

        /**
         * Decodes an out-of-range payload into an OutOfRangeStatus carrying the last message
         * string, tagged with the Client side.
         */
        @JvmStatic
        fun decodeOutOfRange(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): OutOfRangeStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    // Follows the same three-way branch as the earlier single-field decoders: read
                    // on a match, skip on any other non-null tag, stop on null.
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = OutOfRangeStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a failed-precondition payload into a PreconditionStatus. Its message is null
         * when the payload is null or lacks the message field, and its side is Client.
         */
        @JvmStatic
        fun decodeFailedPrecondition(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): PreconditionStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        // Overwrites any earlier message value. The constructor receives only the
                        // final one.
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = PreconditionStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a deadline error payload into a DeadlineStatus tagged Client. Contrast this with
         * decodeTimeoutError, which uses the same loop but records the Server side.
         */
        @JvmStatic
        fun decodeDeadlineError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): DeadlineStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // The message reaches the DeadlineStatus constructor unchanged, null included. No
            // trimming or defaulting happens in this method.
            val status = DeadlineStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a resource-exhausted payload into a ResourceExhaustedStatus with the last
         * message string and the Client side entry.
         */
        @JvmStatic
        fun decodeResourceExhausted(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): ResourceExhaustedStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        // A non-null tag that is not the message field is skipped, so payloads
                        // with extra fields still decode their message.
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = ResourceExhaustedStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes an unknown-error payload into an UnknownStatus tagged Client, using the same
         * single-field loop.
         */
        @JvmStatic
        fun decodeUnknownError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): UnknownStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // Built the same way whether the message came from the payload or stayed null. The
            // constructor is the one place that sees the difference.
            val status = UnknownStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes an extended-error payload into an ExtendedStatus, reading only the message field
         * and recording the Client side.
         */
        @JvmStatic
        fun decodeExtendedError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): ExtendedStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // Only the message string is carried over. Every skipped field in the payload is
            // dropped and does not reach the status.
            val status = ExtendedStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a suspended-error payload into a SuspendedStatus with the Client side entry.
         */
        @JvmStatic
        fun decodeSuspendedError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): SuspendedStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        // A null tag misses this check and falls through to the break below, so
                        // end of input never triggers a skip.
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = SuspendedStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a disabled-error payload into a DisabledStatus tagged Client, using the same
         * read, skip and stop rules.
         */
        @JvmStatic
        fun decodeDisabledError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): DisabledStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // The status is created before the side entry is added, because the entry goes into
            // the new object's own metadata log.
            val status = DisabledStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes an aborted-error payload into an AbortedStatus with the last message string and
         * the Client side.
         */
        @JvmStatic
        fun decodeAbortedError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): AbortedStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        // With two message fields in the payload, only the later one survives into
                        // the AbortedStatus.
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = AbortedStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a data-loss payload into a DataLossStatus tagged with the Client side.
         */
        @JvmStatic
        fun decodeDataLossError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): DataLossStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    // The tag is fetched once per iteration and tested against null and the
                    // message field number before any read or skip.
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = DataLossStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a permission error payload into a PermissionStatus carrying the message string,
         * with the Client side recorded.
         */
        @JvmStatic
        fun decodePermissionError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): PermissionStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // A null message reaches PermissionStatus when the payload is absent or never carries
            // the message field.
            val status = PermissionStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a not-found payload into a NotFoundStatus with the Client side entry.
         */
        @JvmStatic
        fun decodeNotFoundError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): NotFoundStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    // As in the other single-field decoders, a matching tag leads to readValue,
                    // and every other non-null tag leads to skipField.
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = NotFoundStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a cancelled-error payload into a CancelledStatus tagged Client.
         */
        @JvmStatic
        fun decodeCancelledError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): CancelledStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // Only the message string decoded above feeds the CancelledStatus constructor.
            val status = CancelledStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes an internal-error payload into an InternalStatus and tags it with the Client
         * side.
         */
        @JvmStatic
        fun decodeInternalError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): InternalStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = InternalStatus(errorMessage)
            // Client is recorded here under errorSide, the same key that decodeServerFailure fills
            // with Server.
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes an unavailable-service payload into an UnavailableStatus with the last message
         * string and the Client side.
         */
        @JvmStatic
        fun decodeUnavailableError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): UnavailableStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    // Loop exit happens only on a null tag. Matched and skipped fields both return
                    // to the top of the loop.
                    break
                }
            }
            val status = UnavailableStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a rate-limit payload into a RateLimitStatus tagged with the Client side.
         */
        @JvmStatic
        fun decodeRateLimitError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): RateLimitStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // The status receives the final message value, or null if none was decoded.
            val status = RateLimitStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a quota error payload into a QuotaStatus recording the Client side.
         */
        @JvmStatic
        fun decodeQuotaError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): QuotaStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        // An unmatched non-null tag is skipped so the loop can keep looking for a
                        // later message field.
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = QuotaStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes an authentication error payload into an AuthStatus with the message string and
         * the Client side entry.
         */
        @JvmStatic
        fun decodeAuthError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): AuthStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // AuthStatus is built from the decoded message exactly as the other single-field
            // statuses are. Only the type differs.
            val status = AuthStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a timeout payload into a TimeoutStatus. Unlike most decoders here, it records
         * the Server side, matching decodeServerFailure.
         */
        @JvmStatic
        fun decodeTimeoutError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): TimeoutStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            val status = TimeoutStatus(errorMessage)
            // Server is recorded here, unlike decodeDeadlineError, which shares the same decoding
            // loop. The recorded side is the only difference between the two besides the type.
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Server)
            return status
        }

        /**
         * Decodes a connection error payload into a ConnectionStatus tagged with the Client side.
         */
        @JvmStatic
        fun decodeConnectionError(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): ConnectionStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    break
                }
            }
            // ConnectionStatus gets the last decoded message, or null for a null payload or one
            // without that field.
            val status = ConnectionStatus(errorMessage)
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }

        /**
         * Decodes a handshake failure payload into a HandshakeStatus, reading the message field
         * and recording the Client side.
         */
        @JvmStatic
        fun decodeHandshakeFailure(
            context: HeaderValues,
            call: RpcCall,
            payload: ByteArray?
        ): HandshakeStatus {
            var errorMessage: String? = null
            if (payload != null) {
                val reader = ByteReader(payload)
                val messageTrait: FieldDescriptor = MessageField("message")
                val messageField = FieldReader(MessageSchema.stringKind, 0, FieldSets.of(messageTrait))
                val decoder: MessageDecoder = Z_2.g(Z_2.e(messageField), reader)
                // Keep the last "message" value, skip every other field.
                while (true) {
                    val tag = decoder.nextTag()
                    if (tag == null || tag != messageField.fieldNumber) {
                        if (tag != null) {
                            decoder.skipField()
                            continue
                        }
                    } else {
                        errorMessage = decoder.readValue()
                        continue
                    }
                    // As in every loop here, this break runs only after nextTag returns null.
                    break
                }
            }
            val status = HandshakeStatus(errorMessage)
            // The side entry is the last step, so the returned HandshakeStatus always carries
            // Client under errorSide.
            status.metadata.log.add(ErrorMetadataKeys.errorSide, ConnectionSide.Client)
            return status
        }
    }
}
