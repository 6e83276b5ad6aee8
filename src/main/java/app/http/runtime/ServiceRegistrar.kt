/*
 * One class implements many unrelated callback interfaces and takes its behaviour from the kind
 * given at construction. The methods apply, transfer, resolve, adjust, extract and create each
 * switch on kind, serving as a data converter, an SQLite reader, a pair of colour transfer curves,
 * a text selection adjuster, a platform info extractor and a component factory. A kind is only
 * meaningful to the method that lists it: any other method falls into its else branch. filter,
 * select, processRegistrar, attachCompleter and onSurfaceRequested ignore kind entirely. The only
 * field is kind, so an instance carries no other state between calls.
 */
package app.http.runtime

import androidx.camera.core.Preview.SurfaceProvider
import androidx.camera.core.SurfaceRequest

import com.google.firebase.components.ComponentContainer
import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.util.Base64
import android.view.Surface

import com.amplifyframework.storage.s3.transfer.worker.RouterWorker
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar

import app.keyboard.TextBreaks

import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

import androidx.camera.core.impl.utils.executor.CameraXExecutors

import support.SelectionAdjustments

import adjustment.ResultCode
import adjustment.ResultSource
import adjustment.SelectionInput
import androidx.arch.core.util.Function
import com.google.firebase.platforminfo.LibraryVersionComponent
import colors.TransferFunction
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.concurrent.UiExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter
import layout.SingleSelectionLayout
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.util.PriorityMapping
import selection.Anchor
import selection.CrossStatus
import selection.Selection
import selection.SelectionBoundary
import store.StoreFunction
import surface.SurfaceReleaseAction
import androidx.compose.ui.text.AnnotatedString
import text.TextLayout
import com.google.android.datatransport.runtime.TransportContext
import url.Url
import versions.LibraryVersion
import versions.VersionPublisher
import versions.VersionRegistry

/**
 * kind is never changed after construction, so one instance always takes the same branch in each
 * method.
 */
class ServiceRegistrar(val kind: Int) : ProxySelector,
    Function<Any?, Any?>,
    ResultCode,
    StoreFunction,
    ComponentRegistrarProcessor,
    TransferFunction,
    SurfaceProvider,
    LibraryVersionComponent.VersionExtractor<Context>,
    CallbackToFutureAdapter.Resolver<Any?>,
    VisualTransformation,
    ComponentFactory<Any?> {

    /**
     * Passes the completer on and returns whatever that call returns.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return RouterWorker.a(completer)
    }

    /**
     * Leaves the text untouched; the identity offset mapping fits because no characters are added
     * or removed.
     */
    override fun filter(mediaItemsNewItems: AnnotatedString): TransformedText {
        return TransformedText(mediaItemsNewItems, OffsetMapping.Identity)
    }

    override fun apply(o1: Any?): Any? {
        // Any kind other than 1, 4 and 10 treats the input as a Cursor and reports whether it has
        // rows, so an empty cursor gives false.
        return when (kind) {
            1 -> {
                // Only checks by cast that the input is a List, throwing otherwise, and always
                // returns null.
                o1 as List<*>
                null
            }

            4 -> {
                // Produces the encoded bytes of the metrics report; because IOException is
                // swallowed, a partly written array can come back.
                val report = o1 as ClientMetrics
                val stream = ByteArrayOutputStream()
                try {
                    ProtoEncoderDoNotUse.encode(report, stream)
                } catch (e: IOException) {
                    // writing to an in-memory stream; whatever was written is returned
                }
                stream.toByteArray()
            }

            // The join with events keeps only transport contexts that at least one event refers
            // to, and distinct removes repeats when a context has many events; use closes the
            // cursor even if a row fails.
            10 -> (o1 as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf(),
            ).use { cursor ->
                val storageAreaList = ArrayList<TransportContext>()
                // Column 0 (_id) is selected but never read; columns 1 to 3 fill the builder.
                while (cursor.moveToNext()) {
                    val transformer = TransportContext.builder()
                    transformer.setBackendName(cursor.getString(1)) // backend name
                    // The stored integer priority is turned back into its enum value.
                    transformer.setPriority(PriorityMapping.valueOf(cursor.getInt(2))) // priority
                    val string = cursor.getString(3)
                    // Extras are kept as Base64 text and decoded with flags 0 (Base64.DEFAULT); a
                    // null column yields null extras.
                    transformer.setExtras(if (string == null) null else Base64.decode(string, 0))
                    storageAreaList.add(transformer.build())
                }
                storageAreaList
            }

            else -> (o1 as Cursor).count > 0
        }
    }

    /**
     * Answers a camera surface request with a new SurfaceTexture sized to the requested
     * resolution.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        // Created with texture name 0 and then detached, so no GL context stays attached to the
        // texture.
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        // The release action keeps the surface and texture created here; with the direct executor
        // it runs on whichever thread completes the request.
        request.provideSurface(surface, CameraXExecutors.directExecutor(), SurfaceReleaseAction(surface, 1, texture))
    }

    /**
     * Returns the registrar's components unchanged, with no filtering or wrapping.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<com.google.firebase.components.Component<*>> {
        return registrar.components
    }

    /**
     * Every URL gets NoProxy, whatever its host or scheme.
     */
    override fun select(url: Url): ProxyConfig {
        return NoProxy
    }

    // piecewise gamma curves: 6 encodes, 7 decodes, anything else passes through
    override fun transfer(d: Double): Double {
        return when (kind) {
            6 -> {
                // Works on the magnitude and restores the sign with copySign at the end, so
                // negative inputs mirror positive ones.
                var d1 = if (d < 0.0) -d else d
                val d2: Double
                // Above the threshold a shifted power curve is used, below it a plain division: d
                // = 0.5 gives (0.74915 - 0.05213) / 0.94787 ≈ 0.7354, and d = 0.001 gives 0.001 /
                // 0.07740 ≈ 0.0129.
                if (d1 >= 0.0031308049535603718) {
                    d1 = Math.pow(d1, 0.4166666666666667) - 0.05213270142180095
                    d2 = 0.9478672985781991
                } else {
                    d2 = 0.07739938080495357
                }
                Math.copySign(d1 / d2, d)
            }

            7 -> {
                val d1 = if (d < 0.0) -d else d
                // Undoes kind 6: 0.5 becomes (0.94787 × 0.5 + 0.05213)^2.4 = 0.52607^2.4 ≈ 0.2140,
                // which kind 6 maps back to 0.5; below 0.04045 the value is only multiplied by
                // 0.07740.
                Math.copySign(
                    if (d1 >= 0.04045) Math.pow(0.9478672985781991 * d1 + 0.05213270142180095, 2.4)
                    else d1 * 0.07739938080495357,
                    d,
                )
            }

            else -> d
        }
    }

    /**
     * The source argument is never read; kind 2 gives 403 and every other kind gives -1.
     */
    override fun resolve(source: ResultSource): Any {
        return when (kind) {
            2 -> 403
            else -> -1
        }
    }

    /**
     * Chooses the next selection: kind 13 takes the layout's raw start and end, 14 and 15 snap to
     * word or paragraph boundaries, and any other kind snaps by word on the first drag, then moves
     * only the dragged handle and steps it off positions where both handles meet.
     */
    fun adjust(input: SelectionInput): Selection? {
        return when (kind) {
            13 -> {
                val layout = input.layout as SingleSelectionLayout
                // handlesCrossed is true only for CROSSED; COLLAPSED or any other status counts as
                // not crossed.
                Selection(
                    layout.anchorAt(layout.startOffset),
                    layout.anchorAt(layout.endOffset),
                    layout.crossStatus() == CrossStatus.CROSSED,
                )
            }

            14 -> SelectionAdjustments.adjustToBoundaries(input, SelectionBoundary.WORD)

            15 -> SelectionAdjustments.adjustToBoundaries(input, SelectionBoundary.PARAGRAPH)

            else -> {
                // No previous selection means the drag has just started, so the selection is
                // snapped to whole words.
                var selection = input.previousSelection as Selection?
                if (selection == null) {
                    selection = SelectionAdjustments.adjustToBoundaries(input, SelectionBoundary.WORD)
                } else {
                    val layout = input.layout as SingleSelectionLayout
                    val isStartHandle = input.isStartHandle
                    // previous starts as the old end and becomes the old start when the start
                    // handle moves, so it always holds the old position of the handle being
                    // dragged.
                    var previous = selection.end
                    val start = selection.start
                    val moved: Anchor
                    val newStart: Anchor
                    val newEnd: Anchor
                    if (isStartHandle) {
                        moved = SelectionAdjustments.updateAnchor(input, layout, start)
                        newStart = moved
                        newEnd = previous
                        previous = start
                    } else {
                        moved = SelectionAdjustments.updateAnchor(input, layout, previous)
                        newStart = start
                        newEnd = moved
                    }
                    // If the dragged anchor did not move, the previous selection is returned
                    // unchanged.
                    if (moved != previous) {
                        // A COLLAPSED layout counts as crossed only when the new start offset lies
                        // past the new end offset.
                        val crossed = layout.crossStatus() == CrossStatus.CROSSED ||
                                layout.crossStatus() == CrossStatus.COLLAPSED && newStart.offset > newEnd.offset
                        selection = Selection(newStart, newEnd, crossed)
                        val currentLayout = input.layout as SingleSelectionLayout
                        val startAnchor = selection.start
                        val endAnchor = selection.end
                        // the handles meet: same offset, or at the very start and end of the text
                        val collapsed = if (startAnchor.selectableId == endAnchor.selectableId) {
                            startAnchor.offset == endAnchor.offset
                        } else {
                            // Across different selectables, a crossed selection swaps which anchor
                            // must be at 0 and which at the text length.
                            val handlesCrossed = selection.handlesCrossed
                            (if (handlesCrossed) startAnchor else endAnchor).offset == 0 &&
                                    (currentLayout.layoutResult as TextLayout).input.text.value.length ==
                                    (if (handlesCrossed) endAnchor else startAnchor).offset
                        }
                        // A collapsed result is pushed one break away so the handles do not stay
                        // on one spot; with empty text or no previous selection it is kept as it
                        // is.
                        if (collapsed) {
                            val text = (currentLayout.layoutResult as TextLayout).input.text.value
                            val previousSelection = input.previousSelection as Selection?
                            if (previousSelection != null && text.length != 0) {
                                val length = text.length
                                var crossedHandles = false
                                val startHandle = input.isStartHandle
                                // The direction comes from the layout's start offset: at 0 the
                                // anchor can only move forward, at the text length only backward.
                                val offset = currentLayout.startOffset
                                if (offset == 0) {
                                    // The moved anchor goes to the next break after 0; a moved
                                    // start handle then lies past the end, so handlesCrossed
                                    // becomes true, while a moved end handle leaves them
                                    // uncrossed.
                                    val next = TextBreaks.followingBreak(0, text)
                                    selection = if (startHandle) {
                                        selection.copy(
                                            start = SelectionAdjustments.anchorAtOffset(selection.start, currentLayout, next),
                                            handlesCrossed = true,
                                        )
                                    } else {
                                        selection.copy(
                                            end = SelectionAdjustments.anchorAtOffset(selection.end, currentLayout, next),
                                            handlesCrossed = false,
                                        )
                                    }
                                } else if (offset == length) {
                                    // At the end of the text the anchor steps back to the
                                    // preceding break; a moved end handle then lies before the
                                    // start, so handlesCrossed becomes true.
                                    val preceding = TextBreaks.precedingBreak(length, text)
                                    selection = if (startHandle) {
                                        selection.copy(
                                            start = SelectionAdjustments.anchorAtOffset(selection.start, currentLayout, preceding),
                                            handlesCrossed = false,
                                        )
                                    } else {
                                        selection.copy(
                                            end = SelectionAdjustments.anchorAtOffset(selection.end, currentLayout, preceding),
                                            handlesCrossed = true,
                                        )
                                    }
                                } else {
                                    // In mid-text the old crossing state picks the direction: the
                                    // xor chooses the preceding break for a start handle on an
                                    // uncrossed selection or an end handle on a crossed one, and
                                    // the following break otherwise.
                                    if (previousSelection.handlesCrossed) {
                                        crossedHandles = true
                                    }
                                    val newOffset = if (startHandle xor crossedHandles) {
                                        TextBreaks.precedingBreak(offset, text)
                                    } else {
                                        TextBreaks.followingBreak(offset, text)
                                    }
                                    // The crossing flag is copied from the previous selection, not
                                    // worked out again from the new offsets.
                                    selection = if (startHandle) {
                                        selection.copy(
                                            start = SelectionAdjustments.anchorAtOffset(selection.start, currentLayout, newOffset),
                                            handlesCrossed = crossedHandles,
                                        )
                                    } else {
                                        selection.copy(
                                            end = SelectionAdjustments.anchorAtOffset(selection.end, currentLayout, newOffset),
                                            handlesCrossed = crossedHandles,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                selection
            }
        }
    }

    /**
     * Each branch returns an empty string rather than null when the value cannot be read.
     */
    override fun extract(context: Context): String {
        return when (kind) {
            18 -> {
                val applicationInfo = context.applicationInfo
                // A missing applicationInfo yields an empty string instead of a version number.
                if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }

            19 -> {
                val applicationInfo = context.applicationInfo
                if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
            }

            // Features are checked in a fixed order, so a device reporting several of them gets
            // the first match; none of them gives an empty string.
            20 -> when {
                context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                else -> ""
            }

            else -> {
                // Spaces and slashes in the installer name become underscores; a null installer
                // name gives an empty string.
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
            }
        }
    }

    /**
     * Builds this kind's component from the container; most kinds build a fresh registrar and call
     * the factory of one of its components, chosen by index.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            5 -> {
                // Gathers every registered LibraryVersion and pairs the set with the shared
                // VersionRegistry.
                val set = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
                // Reads the shared registry without a lock first and locks the class only to
                // create it, re-checking inside the lock so a thread that waited does not replace
                // a registry another thread just stored.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                VersionPublisher(set, registry)
            }

            // A new ExecutorsRegistrar is built on each call only to reach one factory; if that
            // factory returns anything other than a ScheduledExecutorService the cast throws
            // ClassCastException.
            23 -> ExecutorsRegistrar().components[0].factory.create(container) as ScheduledExecutorService
            24 -> ExecutorsRegistrar().components[1].factory.create(container) as ScheduledExecutorService
            25 -> ExecutorsRegistrar().components[2].factory.create(container) as ScheduledExecutorService
            // Returns the shared UiExecutor instance instead of creating one.
            26 -> UiExecutor.INSTANCE
            // The else branch serves every kind not listed here and uses the first
            // TransportRegistrar component.
            27 -> TransportRegistrar().components[2].factory.create(container)
            28 -> TransportRegistrar().components[1].factory.create(container)
            else -> TransportRegistrar().components[0].factory.create(container)
        }
    }
}
