/*
 * Collects static helpers in a companion object, and is also an abstract base decoder whose
 * instance reads values one after another. The helpers cover several areas: Compose entry points
 * for an app navigation host and a scrolling item row, bit-packing of two floats into one Long, a
 * multimap kept in a SlotMap, pointer velocity sampling, a least-squares polynomial fit, a timeout
 * queue wait, tracing with a reflection fallback, cursor column lookup, parent-activity resolution
 * and accessibility collection info. The two trace fields in the companion are filled once by
 * isTraceEnabled and reused after that. On the decoder side, every element read forwards to a
 * single-value read, and the untyped reads end in failUntypedValue. Subclasses supply the
 * integer-width reads and the reflection lookups.
 */
package app.util

import accessibility.NodeInfoWrapper
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.DragEvent
import android.view.View
import android.view.ViewParent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EdgeEffect
import androidx.compose.ui.platform.LocalContext
import animation.DecaySpec
import arrangement.ContentPadding
import arrangement.Spacing
import builtins.ElementsDescriptor
import checks.Preconditions
import collections.ArrayHelpers
import collections.EmptyValues
import collections.ListHelpers
import com.evvador.app.R
import common.ContextFactoryLambda
import common.ContextLambda
import common.IconImage
import components.RestartLambda
import components.RowRestartLambda
import components.RowState
import components.VelocityHolder
import composenav.ComposableNavigator
import composenav.DestinationBuilder
import composenav.SaverLambdas
import content.ComposableContent
import coroutines.ScopedJob
import decoding.StructureDecoder
import decoding.ValueDecoder
import drawing.Figure
import drawing.FigureOutline
import edge.EdgeEffectApi21
import edge.EdgeEffectApi31
import errors.Errors
import geometry.PackedOffset
import gestures.FlingHandler
import holders.ValueHolder
import host.Hosts
import intrinsics.ClassRef
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import jobs.CompletedFailure
import jobs.JobMarkers
import layout.ItemAlignment
import layout.ItemAlignments
import layout.ModifierChain
import lists.ListIndices
import navigation.ClassRefs
import navigation.GraphBuilder
import navigation.NamedArgumentSpec
import navigation.NavigationController
import navigation.RouteNavigator
import overscroll.OverscrollConfig
import overscroll.OverscrollHandler
import overscroll.OverscrollLocals
import platform.PlatformLocals
import androidx.compose.ui.input.pointer.HistoricalChange
import pointer.PointerChange
import pointer.PointerChanges
import reflect.TypeRef
import routes.GraphLambda
import runtime.ComposerMarkers
import runtime.GroupComposer
import saveable.RememberSaveable
import schema.Descriptor
import selection.SelectionDefaults
import semantics.CollectionSize
import semantics.SemanticsItem
import semantics.SemanticsKeys
import serial.Deserializer
import serial.SerialFailure
import slots.SlotMap
import slots.SlotMetadata
import slots.SlotSet
import suspension.SuspendMarkers
import timeout.TimeoutNode
import tracing.TraceApi29
import unit.ScreenDensity
import unit.UnitTypes
import vector.VectorImage
import velocity.PositionVelocityTracker
import widgets.ListLayout
import widgets.StateSaver

/**
 * Implements both decoder interfaces on one object. Because beginStructure and decodeInline return
 * this, nested structures and inline values are read through the same instance. Any typed read
 * that is neither overridden nor abstract throws through failUntypedValue.
 */
abstract class AndroidUtils : ValueDecoder, StructureDecoder {

    companion object {
        /**
         * Holds Trace.TRACE_TAG_APP, which isTraceEnabled reads by reflection below API 29. It
         * stays 0 until that lookup runs.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Null until isTraceEnabled's reflection lookup succeeds. A non-null value means
         * traceTagApp has already been read, because the field is read before the method is looked
         * up. If getMethod fails, this stays null and the next call retries the lookup.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var cachedFigure: Figure? = null

        @JvmField
        var cachedOutline: FigureOutline? = null

        @JvmField
        var cachedVectorImage: VectorImage? = null

        @JvmField
        var cachedIcon: IconImage? = null

        @JvmField
        var cachedSecondaryIcon: IconImage? = null

        /**
         * Builds a NavigationController that survives saved-state restoration and hands it, with a
         * remembered graph lambda, to Hosts.navigationHost. When the composer lets the body skip,
         * the previous output is kept.
         */
        @JvmStatic
        fun appNavigation(changed: Int, composer: GroupComposer) {
            composer.startRestartGroup(-1250363756)
            // The body runs only when the composer decides it should, given the low bit of changed
            // and whether any flag is set. Otherwise skipToGroupEnd reuses what was emitted
            // before.
            if (composer.shouldExecute(changed and 1, changed != 0)) {
                // rememberSaveable gets an empty input array, so no key change can reset the saved
                // controller. It is only restored through the saver or created by the factory.
                val navigators = arrayOf<RouteNavigator>()
                val context = composer.consume(LocalContext) as Context
                val inputs = Arrays.copyOf(navigators, 0)
                // The restore side of the saver captures the current context, which it needs in
                // order to build a controller from saved state.
                val restore = ContextLambda(28, context)
                val saver = StateSaver(SaverLambdas.saveState, restore)
                val contextChanged = composer.changedInstance(context)
                // Standard remember pattern: ComposerMarkers.empty marks a slot that has never
                // been written, which happens on first composition. The factory is rebuilt only
                // then or when the context instance changes.
                var factory = composer.rememberedValue()
                val empty = ComposerMarkers.empty
                if (contextChanged || factory === empty) {
                    factory = ContextFactoryLambda(24, context)
                    composer.updateRememberedValue(factory)
                }
                // Returns the restored controller when saved state exists; otherwise it calls the
                // remembered factory.
                val controller = RememberSaveable.rememberSaveable(
                    inputs, saver, factory as () -> Any?, composer, 0, 4
                ) as NavigationController
                val controllerChanged = composer.changedInstance(controller)
                // The graph lambda is remembered per controller. The host therefore receives the
                // same lambda instance until the controller itself changes.
                var graph = composer.rememberedValue()
                if (controllerChanged || graph === empty) {
                    graph = GraphLambda(controller, 0)
                    composer.updateRememberedValue(graph)
                }
                Hosts.navigationHost(controller, null, null, null, null, null, null, graph as (Any?) -> Any?, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only if something in this group can be invalidated.
            // Its updateBlock re-invokes this function with the same changed flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(changed, 8)
            }
        }

        /**
         * Fills in defaults for alignment, fling behaviour and overscroll when the caller has not
         * supplied them, then forwards everything to ListLayout.show.
         */
        @JvmStatic
        fun itemRow(
            modifier: ModifierChain,
            state: RowState,
            padding: ContentPadding,
            spacing: Spacing,
            alignment: ItemAlignment,
            flingHandler: FlingHandler,
            userScrollEnabled: Boolean,
            overscroll: OverscrollHandler?,
            content: (Any?) -> Any?,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(53695811)
            // Each parameter owns a group of bits in dirty. For state and content, the bit chosen
            // depends on whether the composer saw a change. The other parameters' bits come from
            // fixed constants.
            val dirty = changed or (if (composer.changed(state)) 32 else 16) or 0x2cb0c00 or
                (if (composer.changedInstance(content)) 536870912 else 268435456)
            val actualAlignment: ItemAlignment
            val actualFling: FlingHandler
            val actualOverscroll: OverscrollHandler?
            var actualScrollEnabled = userScrollEnabled
            // The body is skipped only when the composer allows it and the combined change bits
            // show nothing new.
            if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composer.startDefaults()
                val masked: Int
                // This path keeps the caller's alignment, fling and overscroll instead of
                // recomputing defaults. It applies when bit 0 of changed is set and the composer
                // says defaults are still valid.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    masked = dirty and 0xf1c7ffff.toInt()
                    actualAlignment = alignment
                    actualFling = flingHandler
                    actualOverscroll = overscroll
                } else {
                    // Default path. A DecaySpec is remembered against the current density, and a
                    // FlingHandler is remembered against that spec. An overscroll handler is
                    // remembered against the local overscroll config, if one exists.
                    actualAlignment = ItemAlignments.defaultAlignment
                    val defaultSize = SelectionDefaults.size
                    val density = composer.consume(PlatformLocals.localDensity) as ScreenDensity
                    // changedFloat compares the density value itself, so a new density object
                    // carrying the same number does not rebuild the spec.
                    val densityChanged = composer.changedFloat(density.density())
                    var spec = composer.rememberedValue()
                    val empty = ComposerMarkers.empty
                    if (densityChanged || spec === empty) {
                        val holder = ValueHolder(density)
                        spec = DecaySpec(holder)
                        composer.updateRememberedValue(spec)
                    }
                    val decaySpec = spec as DecaySpec
                    // Chained keys: a density change produces a new spec, and a new spec produces
                    // a new FlingHandler. An unchanged spec keeps the old handler.
                    val specChanged = composer.changed(decaySpec)
                    var fling = composer.rememberedValue()
                    if (specChanged || fling === empty) {
                        fling = FlingHandler(decaySpec)
                        composer.updateRememberedValue(fling)
                    }
                    actualFling = fling as FlingHandler
                    val overscrollLocal = OverscrollLocals.localOverscroll
                    // The replace group wraps the optional overscroll slot so that the slot layout
                    // stays consistent whether or not a config is present. Both branches close it
                    // with end(false).
                    composer.startReplaceGroup(282942128)
                    val config = composer.consume(OverscrollLocals.localOverscroll) as OverscrollConfig?
                    if (config == null) {
                        composer.end(false)
                        actualOverscroll = null
                    } else {
                        val configChanged = composer.changed(config)
                        var effect = composer.rememberedValue()
                        if (configChanged || effect === empty) {
                            // The handler is built from the config's four parts, in the config's
                            // own order.
                            val created = OverscrollHandler(config.first, config.second, config.third, config.fourth)
                            composer.updateRememberedValue(created)
                            effect = created
                        }
                        actualOverscroll = effect as OverscrollHandler
                        composer.end(false)
                    }
                    masked = dirty and 0xf1c7ffff.toInt()
                    // On this path the userScrollEnabled argument is replaced, and scrolling is
                    // set to enabled.
                    actualScrollEnabled = true
                }
                composer.endDefaults()
                ListLayout.show(
                    modifier, state, padding, actualFling, actualScrollEnabled, actualOverscroll, actualAlignment,
                    spacing, content, composer, masked and 0x70 or 0x30186d86, 6 or (masked shr 18 and 0x1c00)
                )
            } else {
                // When skipped, the incoming arguments are kept so that the restart lambda below
                // captures them unchanged.
                composer.skipToGroupEnd()
                actualAlignment = alignment
                actualFling = flingHandler
                actualOverscroll = overscroll
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda captures the resolved values, so a later restart reuses the
                // defaults chosen in this pass rather than the raw arguments.
                scope.updateBlock = RowRestartLambda(
                    modifier, state, padding, spacing, actualAlignment, actualFling, actualScrollEnabled,
                    actualOverscroll, content, changed
                )
            }
        }

        // Packs two floats into one long, the first in the high 32 bits.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Example: first = 1f (raw bits 0x3F800000) and second = 2f (raw bits 0x40000000) give
            // 0x3F80000040000000. The low half is masked because a negative float's bits would
            // sign-extend when widened to Long and would overwrite the high half.
            val high = first.toRawBits().toLong()
            return second.toRawBits().toLong() and 0xffffffffL or (high shl 32)
        }

        // Stores the value under the key; several values for one key are kept in a set.
        @JvmStatic
        fun addToMultimap(map: SlotMap, key: Any?, value: Any?) {
            // findInsertIndex returns the slot of an existing key, or the bitwise inverse of a
            // free slot for a new key. A negative result therefore means the key is new, and
            // index.inv() recovers the slot.
            val index = map.findInsertIndex(key)
            val isNew = index < 0
            val existing: Any? = if (isNew) null else map.values[index]
            var stored = value
            // Identity, not equals, decides whether a second single value turns into a set.
            // Example: with "a" stored, adding "b" stores SlotSet{a, b}, while adding the same "a"
            // instance leaves "a" as it is. Once a set exists, further values go into it.
            if (existing != null) {
                if (existing is SlotSet) {
                    existing.add(value)
                    stored = existing
                } else if (existing !== value) {
                    val set = SlotSet()
                    set.add(existing)
                    set.add(value)
                    stored = set
                } else {
                    stored = existing
                }
            }
            if (isNew) {
                // For a new key, the key and its value are written together into the free slot.
                val slot = index.inv()
                map.keys[slot] = key
                map.values[slot] = stored
                return
            }
            map.values[index] = stored
        }

        /**
         * Feeds one pointer change into both axis trackers. A down event first clears both axes. A
         * non-up event adds each historical sample and then the current position, each shifted by
         * offset. Afterwards lastMoveTime becomes the change's uptime, even after a reset.
         */
        @JvmStatic
        fun trackPointerVelocity(holder: VelocityHolder, change: PointerChange, offset: Long) {
            val tracker = holder.tracker as PositionVelocityTracker
            val yTracker = tracker.yAxis
            val xTracker = tracker.xAxis
            val isDown = PointerChanges.changedToDown(change)
            val uptime = change.uptime
            if (isDown) {
                ArrayHelpers.fill(xTracker.samples, null)
                xTracker.index = 0
                ArrayHelpers.fill(yTracker.samples, null)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }
            if (!PointerChanges.changedToUp(change)) {
                // A change without historical samples contributes only its current position.
                val historical = change.historical ?: EmptyValues.list
                val size = historical.size
                for (i in 0 until size) {
                    val item = historical[i] as HistoricalChange
                    // Historical samples are added before the current position, so they enter the
                    // tracker in time order.
                    tracker.addPosition(item.uptime, PackedOffset.add(item.position, offset))
                }
                tracker.addPosition(uptime, PackedOffset.add(change.position, offset))
            }
            // A lift that comes long after the last move resets the tracker.
            if (PointerChanges.changedToUp(change) && uptime - tracker.lastMoveTime > 40L) {
                // Example: with the last move at 950 ms, a lift at 1000 ms leaves a 50 ms gap,
                // which exceeds 40, so both axes are emptied. A lift at 980 ms keeps the samples.
                ArrayHelpers.fill(xTracker.samples, null)
                xTracker.index = 0
                ArrayHelpers.fill(yTracker.samples, null)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }
            tracker.lastMoveTime = uptime
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            // Waits on the queue hanging off the sentinel head. If the first node is due, it is
            // unlinked and returned. If the queue stays empty for a full idle period, head itself
            // is returned. Otherwise the result is null, meaning "woke early, check again".
            val head = TimeoutNode.head!!
            val node = head.next
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val currentHead = TimeoutNode.head!!
                // The head is read again after waking, because the queue may have gained nodes
                // during the wait. Head is returned only if the queue is still empty and the whole
                // idle time has passed.
                if (currentHead.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) {
                    return TimeoutNode.head
                }
                return null
            }
            val nowNanos = System.nanoTime()
            // Example: timeoutAt = 5,000,000 ns and now = 3,000,000 ns gives a 2,000,000 ns wait,
            // after which null is returned so the caller checks again.
            val waitNanos = node.timeoutAt - nowNanos
            if (waitNanos > 0L) {
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val currentHead = TimeoutNode.head!!
            // Unlinks the due node from the sentinel. Clearing node.next keeps the removed node
            // from still pointing into the queue.
            currentHead.next = node.next
            node.next = null
            return node
        }

        @JvmStatic
        fun beginTraceSection(sectionName: String) {
            // Android's Trace.beginSection rejects names longer than 127 characters. Example: a
            // 200-character name is cut to its first 127 characters.
            Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
        }

        // True when the nodes spread more along x than along y.
        @JvmStatic
        fun isLaidOutHorizontally(nodes: ArrayList<*>): Boolean {
            // Fewer than two nodes counts as horizontal. Otherwise the absolute gaps between
            // consecutive top-left x and y values are summed, and the result is true only if the y
            // sum is strictly smaller. Example: nodes at (0,0), (100,10) and (200,20) give x = 200
            // and y = 20, so true. A tie gives false.
            if (nodes.size >= 2) {
                val deltas: List<*>
                if (nodes.size <= 1) {
                    deltas = EmptyValues.list
                } else {
                    val collected = ArrayList<Any?>()
                    var previous = nodes[0]
                    val last = ListIndices.lastIndex(nodes)
                    var i = 0
                    while (i < last) {
                        i++
                        val current = nodes[i]
                        val node = current as SemanticsItem
                        val previousNode = previous as SemanticsItem
                        val dx = Math.abs(
                            Float.fromBits((previousNode.bounds().topLeft() shr 32).toInt()) -
                                Float.fromBits((node.bounds().topLeft() shr 32).toInt())
                        )
                        val dy = Math.abs(
                            Float.fromBits((previousNode.bounds().topLeft() and 0xffffffffL).toInt()) -
                                Float.fromBits((node.bounds().topLeft() and 0xffffffffL).toInt())
                        )
                        // Packs dx into the high 32 bits and dy into the low 32 bits, the same
                        // layout packFloats uses, so that PackedOffset.add can sum both axes
                        // together.
                        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                        collected.add(PackedOffset(packed))
                        previous = current
                    }
                    deltas = collected
                }
                val sum: Long
                // A single gap is used as it is. Otherwise the gaps are folded from the first one
                // onward with PackedOffset.add.
                if (deltas.size == 1) {
                    sum = (ListHelpers.first(deltas) as PackedOffset).packed
                } else {
                    if (deltas.isEmpty()) {
                        Errors.unsupported("Empty collection can't be reduced.")
                    }
                    var total = ListHelpers.first(deltas)
                    val last = ListIndices.lastIndex(deltas)
                    if (1 <= last) {
                        var i = 1
                        while (true) {
                            val next = (deltas[i] as PackedOffset).packed
                            val added = PackedOffset.add((total as PackedOffset).packed, next)
                            total = PackedOffset(added)
                            if (i == last) {
                                break
                            }
                            i++
                        }
                    }
                    sum = (total as PackedOffset).packed
                }
                val x = Float.fromBits((sum shr 32).toInt())
                if (!(Float.fromBits((0xffffffffL and sum).toInt()) < x)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun composableDestination(
            builder: GraphBuilder,
            route: String,
            arguments: List<*>?,
            content: ComposableContent,
            defaultsMask: Int
        ) {
            // Bit 2 of defaultsMask means arguments was not supplied, so an empty list is used.
            val actualArguments = if ((defaultsMask and 2) != 0) EmptyValues.list else arguments
            val registry = builder.registry
            // The destination is tied to the ComposableNavigator registered in the builder's
            // registry.
            val navigator = registry.getNavigator(ClassRefs.kotlinClass(ComposableNavigator::class.java)) as ComposableNavigator
            val destination = DestinationBuilder(navigator, route, content)
            // Each named argument is stored under its name. If two entries share a name, the later
            // one replaces the earlier.
            for (named in actualArguments as List<NamedArgumentSpec>) {
                val argument = named.argument
                (destination.arguments as LinkedHashMap<Any?, Any?>).put(named.name, argument)
            }
            // Only the built destination is added. The DestinationBuilder itself is not kept.
            builder.destinations.add(destination.build())
        }

        @JvmStatic
        fun newSlotMap(): SlotMap {
            val emptyMetadata = SlotMetadata.empty
            return SlotMap()
        }

        @JvmStatic
        fun dot(first: FloatArray, second: FloatArray): Float {
            // The length comes from first, so second must be at least as long. Any extra entries
            // in second are ignored, and empty arrays give 0.
            val length = first.size
            var sum = 0.0f
            for (i in 0 until length) {
                sum += first[i] * second[i]
            }
            return sum
        }

        @JvmStatic
        fun halve(packed: Long): Long {
            // Halves both packed floats independently. Example: (4f, -6f) becomes (2f, -3f). The
            // low half is masked so that the negative y cannot spill into x.
            val x = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val y = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val high = x.toRawBits().toLong()
            return y.toRawBits().toLong() and 0xffffffffL or (high shl 32)
        }

        @JvmStatic
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            // Tries the plain name first, then the name wrapped in backticks. Example: "id" is
            // tried, then "`id`". Returns -1 when neither is found.
            val columnIndex = cursor.getColumnIndex(name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            val quotedIndex = cursor.getColumnIndex("`" + name + "`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            return -1
        }

        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            val index = getColumnIndex(cursor, name)
            if (index >= 0) {
                return index
            }
            // If gathering column names throws, the failure is logged and "unknown" is used. The
            // thrown IllegalArgumentException still names the missing column either way.
            val available: String = try {
                val columnNames = cursor.columnNames
                ArrayHelpers.joinToString(63, columnNames)
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + available)
        }

        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            // Before API 31, EdgeEffect exposes no distance, so 0 is reported.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            }
            return 0.0f
        }

        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            try {
                // The class is looked up by reflection, so any failure, including the class being
                // absent, falls back to an empty set.
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null)
                if (result == null) {
                    return Collections.EMPTY_SET
                }
                val set = result as Set<*>
                // The platform set is returned only if every element is an IntArray. The first
                // element of any other type makes the result an empty set, as does a null result.
                val iterator = set.iterator()
                do {
                    if (!iterator.hasNext()) {
                        return set
                    }
                } while (iterator.next() is IntArray)
                return Collections.EMPTY_SET
            } catch (e: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        @JvmStatic
        fun javaClassOf(type: TypeRef): Class<*> {
            // Only ClassRef is accepted. Any other TypeRef fails with a ClassCastException.
            val jClass = (type as ClassRef).jClass()
            return jClass
        }

        // Like javaClassOf, but primitive classes become their boxed classes.
        @JvmStatic
        fun javaObjectClassOf(type: TypeRef): Class<*> {
            val jClass = (type as ClassRef).jClass()
            if (jClass.isPrimitive) {
                // Primitives are matched by name and swapped for their wrapper classes. Example:
                // int becomes java.lang.Integer. Non-primitive classes pass through unchanged.
                when (jClass.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                    else -> {
                    }
                }
            }
            return jClass
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityIntent(context: Context, compName: ComponentName): Intent? {
            // Returns null when the activity declares no parent. The parent is resolved in the
            // same package as compName.
            val parentActivityName = getParentActivityName(context, compName) ?: return null
            val parentCompName = ComponentName(compName.packageName, parentActivityName)
            // A parent that has no parent of its own gets Intent.makeMainActivity, which is
            // ACTION_MAIN with CATEGORY_LAUNCHER. Any other parent gets a plain intent aimed at
            // its component.
            return if (getParentActivityName(context, parentCompName) == null) {
                Intent.makeMainActivity(parentCompName)
            } else {
                Intent().setComponent(parentCompName)
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, compName: ComponentName): String? {
            // The flags passed to getActivityInfo differ between API 29+ and earlier versions.
            val info = context.packageManager.getActivityInfo(
                compName,
                if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072
            )
            // The manifest's parentActivityName attribute takes priority over the PARENT_ACTIVITY
            // meta-data entry.
            val parentActivityName = info.parentActivityName
            if (parentActivityName != null) {
                return parentActivityName
            }
            val metaData = info.metaData ?: return null
            val parentActivity = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A leading dot marks a name relative to the context's package. Example: ".Main" in
            // package "a.b" becomes "a.b.Main".
            return if (parentActivity[0] == '.') context.packageName + parentActivity else parentActivity
        }

        @JvmStatic
        fun View.findViewTreeDisjointParent(): ViewParent? {
            // The real parent wins. Only a detached view falls back to a ViewParent stored in its
            // tag. A tag of any other type yields null.
            val found = parent
            if (found != null) {
                return found
            }
            val tag = getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun dragPosition(holder: ValueHolder): Long {
            // holder.value must be a DragEvent. Its x goes into the high 32 bits and its y into
            // the low 32 bits.
            val event = holder.value as DragEvent
            val x = event.x
            val y = event.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun spFromDouble(value: Double): Long {
            // Passes 1 shl 32, which is type 1 in the high bits. The double is narrowed to float
            // first, so precision beyond float is lost.
            return textUnit(value.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun spFromInt(value: Int): Long {
            // Example: spFromInt(16) gives 0x0000000141800000, since 16f has raw bits 0x41800000.
            return textUnit(value.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // API 29 and above use the public check. Older versions call the hidden
            // Trace.isTagEnabled through reflection, whose lookups are cached in the companion
            // fields.
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceApi29.isEnabled()
            }
            try {
                if (isTagEnabledMethod == null) {
                    val traceTag = Trace::class.java.getField("TRACE_TAG_APP")
                    traceTagApp = traceTag.getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled",
                        Long::class.javaPrimitiveType
                    )
                }
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is unwrapped. A RuntimeException is
                // rethrown as it is, and anything else is wrapped in a RuntimeException.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                }
                // Lookup or access failures are logged at verbose level, and tracing is then
                // reported as disabled.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        @JvmStatic
        fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31, onPullDistance reports how much of the pull was consumed. Older onPull
            // reports nothing, so the whole deltaDistance is treated as consumed.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            EdgeEffectApi21.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        // The unit type sits in the high bits, the value's float bits in the low 32 bits.
        @JvmStatic
        fun textUnit(value: Float, type: Long): Long {
            // The type must occupy only the high 32 bits. The value's bits are masked into the low
            // half so that a negative value cannot disturb the type.
            val packed = type or (value.toRawBits().toLong() and 0xffffffffL)
            val types = UnitTypes.types
            return packed
        }

        // Least-squares polynomial fit of degree at most 2 via QR decomposition; writes the coefficients.
        @JvmStatic
        fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // Zero samples fail at once. The degree is min(2, sampleCount - 1): one sample fits a
            // constant, two fit a line, and three or more fit a quadratic. x and y need at least
            // sampleCount entries, and coefficients needs degree + 1 entries.
            if (sampleCount == 0) {
                Preconditions.fail("At least one point must be provided")
            }
            var degree = 2
            if (2 >= sampleCount) {
                degree = sampleCount - 1
            }
            val m = degree + 1
            // a[i][h] holds x_h raised to the power i, one row per power of x.
            val a = Array(m) { FloatArray(sampleCount) }
            for (h in 0 until sampleCount) {
                a[0][h] = 1.0f
                for (i in 1 until m) {
                    a[i][h] = a[i - 1][h] * x[h]
                }
            }
            val q = Array(m) { FloatArray(sampleCount) }
            val r = Array(m) { FloatArray(m) }
            // Gram-Schmidt: each q[j] starts as a copy of a[j], has its projections on the earlier
            // q rows removed, and is then normalised. r[j][i] = q[j]·a[i] for i ≥ j, which forms
            // an upper-triangular R.
            for (j in 0 until m) {
                val qj = q[j]
                val aj = a[j]
                aj.copyInto(qj, 0, 0, sampleCount)
                for (i in 0 until j) {
                    val qi = q[i]
                    val projection = dot(qj, qi)
                    for (h in 0 until sampleCount) {
                        qj[h] -= qi[h] * projection
                    }
                }
                var norm = Math.sqrt(dot(qj, qj).toDouble()).toFloat()
                // The norm is clamped so that dependent columns, such as all x values being equal,
                // do not cause a division by zero.
                if (norm < 1e-6f) {
                    norm = 1e-6f
                }
                val inverse = 1.0f / norm
                for (h in 0 until sampleCount) {
                    qj[h] *= inverse
                }
                val rj = r[j]
                for (i in 0 until m) {
                    rj[i] = if (i < j) 0.0f else dot(qj, a[i])
                }
            }
            // Back-substitution solves R c = Qᵀ y from the highest power down, so coefficients[i]
            // multiplies x^i. Example: x = {0, 1} and y = {1, 3} give a line with coefficients[0]
            // = 1 and coefficients[1] = 2.
            for (j in degree downTo 0) {
                var value = dot(q[j], y)
                val rj = r[j]
                val next = j + 1
                if (next <= degree) {
                    var i = degree
                    while (true) {
                        value -= rj[i] * coefficients[i]
                        if (i == next) {
                            break
                        }
                        i--
                    }
                }
                coefficients[j] = value / rj[j]
            }
        }

        @JvmStatic
        fun removeFromMultimap(map: SlotMap, key: Any?, value: Any?): Boolean {
            // An absent key returns false. A set drops the value, and the key is removed once the
            // set is empty.
            val existing = map.get(key) ?: return false
            if (existing is SlotSet) {
                val removed = existing.remove(value)
                if (removed && existing.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            // A single stored value is compared with equals here. A match removes the whole key.
            if (existing == value) {
                map.remove(key)
                return true
            }
            return false
        }

        // Removes the value from every key and drops keys left without values.
        @JvmStatic
        fun removeValueEverywhere(map: SlotMap, value: Any?) {
            // Metadata packs 8 one-byte slot markers into each Long. A low byte below 128 marks a
            // slot that holds an entry, and shifting right by 8 moves to the next slot.
            val metadata = map.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // Skip groups whose slots are all empty or deleted.
                    if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Groups before the last scan 8 slots, and the last group scans 7.
                        // Example: with lastGroup = 2, group 0 gives (-2).inv() ushr 31 = 0, so 8
                        // slots; group 2 gives (0).inv() ushr 31 = 1, so 7 slots.
                        val groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                        for (j in 0 until groupSize) {
                            if ((0xffL and slots) < 128L) {
                                val index = (group shl 3) + j
                                val key = map.keys[index]
                                val stored = map.values[index]
                                val emptied: Boolean
                                // A set loses the value and its slot is removed once the set is
                                // empty. A single value is removed only when it is the identical
                                // instance.
                                if (stored is SlotSet) {
                                    stored.remove(value)
                                    emptied = stored.isEmpty()
                                } else {
                                    emptied = stored === value
                                }
                                if (emptied) {
                                    map.removeValueAt(index)
                                }
                            }
                            slots = slots shr 8
                        }
                        if (groupSize != 8) {
                            return
                        }
                    }
                    if (group == lastGroup) {
                        return
                    }
                    group++
                }
            }
        }

        @JvmStatic
        fun setCollectionInfo(nodeInfo: NodeInfoWrapper, node: SemanticsItem) {
            // An explicit collectionInfo on the node takes priority and supplies the row and
            // column counts directly.
            val info = nodeInfo.info
            val config = node.config()
            val collection = config.props.get(SemanticsKeys.collectionInfo) as CollectionSize?
            if (collection != null) {
                info.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(collection.rowCount, collection.columnCount, false, 0)
                )
                return
            }
            // Otherwise, for a selectable group, the children carrying a selected property are
            // counted. Example: three tabs side by side give 1 row and 3 columns, while a vertical
            // stack gives 3 rows and 1 column. Nothing is set when no child is selectable.
            val selectable = ArrayList<SemanticsItem>()
            val groupConfig = node.config()
            val group = groupConfig.props.get(SemanticsKeys.selectableGroup)
            if (group != null) {
                val children = SemanticsItem.children(4, node)
                val size = children.size
                for (i in 0 until size) {
                    val child = children[i] as SemanticsItem
                    val childConfig = child.config()
                    if (childConfig.props.containsKey(SemanticsKeys.selected)) {
                        selectable.add(child)
                    }
                }
            }
            if (!selectable.isEmpty()) {
                val horizontal = isLaidOutHorizontally(selectable)
                info.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        if (horizontal) 1 else selectable.size,
                        if (horizontal) selectable.size else 1,
                        false,
                        0
                    )
                )
            }
        }

        @JvmStatic
        fun setCollectionItemInfo(nodeInfo: NodeInfoWrapper, node: SemanticsItem) {
            val config = node.config()
            if (config.props.get(SemanticsKeys.collectionItemInfo) != null) {
                throw ClassCastException()
            }
            // The item's position comes from its parent. The parent must be a selectable group,
            // and any collectionInfo it has must have non-negative counts.
            val parent = node.parent()
            if (parent != null) {
                val parentConfig = parent.config()
                if (parentConfig.props.get(SemanticsKeys.selectableGroup) != null) {
                    val collectionConfig = parent.config()
                    val collection = collectionConfig.props.get(SemanticsKeys.collectionInfo) as CollectionSize?
                    if (collection == null || collection.rowCount >= 0 && collection.columnCount >= 0) {
                        val nodeConfig = node.config()
                        if (nodeConfig.props.containsKey(SemanticsKeys.selected)) {
                            val selectable = ArrayList<SemanticsItem>()
                            val children = SemanticsItem.children(4, parent)
                            val size = children.size
                            var index = 0
                            // The item's index is the number of selectable siblings placed before
                            // it. Example: in a horizontal group, the third sibling by place order
                            // gets row 0 and column 2.
                            for (i in 0 until size) {
                                val child = children[i] as SemanticsItem
                                val childConfig = child.config()
                                if (childConfig.props.containsKey(SemanticsKeys.selected)) {
                                    selectable.add(child)
                                    if (child.layoutNode.placeOrder() < node.layoutNode.placeOrder()) {
                                        index++
                                    }
                                }
                            }
                            if (!selectable.isEmpty()) {
                                val horizontal = isLaidOutHorizontally(selectable)
                                val rowIndex = if (horizontal) 0 else index
                                val columnIndex = if (horizontal) index else 0
                                val selectedConfig = node.config()
                                val selected = selectedConfig.props.get(SemanticsKeys.selected)
                                val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                                    rowIndex, 1, columnIndex, 1, false, (selected ?: false) as Boolean
                                )
                                nodeInfo.info.setCollectionItemInfo(itemInfo)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun startUndispatched(coroutine: ScopedJob, receiver: ScopedJob, block: (Any?, Any?) -> Any?): Any? {
            // Runs the block directly on the calling thread, with the coroutine as its
            // continuation. Any throwable is turned into a CompletedFailure instead of escaping.
            var result: Any?
            try {
                result = block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                result = CompletedFailure(e, false)
            }
            // The suspended marker is returned when the block suspended, and also when completing
            // the job has to wait for children.
            var outcome: Any? = SuspendMarkers.COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = coroutine.makeCompletingOnce(result)
                if (state !== JobMarkers.completingWaitingChildren) {
                    if (state is CompletedFailure) {
                        // A failed completion rethrows its cause to the caller. Any other final
                        // state is unboxed and returned.
                        throw state.cause
                    }
                    outcome = JobMarkers.unboxState(state)
                }
            }
            return outcome
        }

        @JvmStatic
        fun keyboardTypeName(type: Int): String {
            // Codes 0 to 9 map to names. Any other code yields "Invalid".
            return when (type) {
                0 -> "Unspecified"
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                else -> "Invalid"
            }
        }
    }

    /**
     * Each untyped read fails by default. A subclass must override every read it supports.
     */
    override fun decodeString(): String {
        failUntypedValue()
    }

    /**
     * Reads an inline element through decodeInline with the element's own descriptor, which
     * returns this here.
     */
    override fun decodeInlineElement(descriptor: ElementsDescriptor, index: Int): ValueDecoder {
        return decodeInline(descriptor.elementDescriptor(index))
    }

    override fun decodeFloat(): Float {
        failUntypedValue()
    }

    /**
     * Structures are read through this same instance. endStructure does nothing.
     */
    override fun beginStructure(descriptor: Descriptor): StructureDecoder {
        return this
    }

    override fun decodeDouble(): Double {
        failUntypedValue()
    }

    /**
     * Open, so a subclass can change how unsupported reads fail. The message names the runtime
     * class.
     */
    open fun failUntypedValue(): Nothing {
        throw SerialFailure("${this::class} can't retrieve untyped values")
    }

    override fun decodeEnum(enumDescriptor: Descriptor): Int {
        failUntypedValue()
    }

    /**
     * The element reads ignore the descriptor and the index. The subclass's single-value reads
     * decide which value comes next, so callers must request elements in that order.
     */
    override fun decodeIntElement(descriptor: ElementsDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun endStructure(descriptor: Descriptor) {
    }

    override fun decodeBoolean(): Boolean {
        failUntypedValue()
    }

    /**
     * Every value is reported as present, so this decoder never signals a null.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeChar(): Char {
        failUntypedValue()
    }

    override fun decodeInline(descriptor: Descriptor): ValueDecoder {
        return this
    }

    override fun decodeLongElement(descriptor: ElementsDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeStringElement(descriptor: Descriptor, index: Int): String {
        return decodeString()
    }

    override fun decodeDoubleElement(descriptor: ElementsDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeCharElement(descriptor: ElementsDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun decodeByteElement(descriptor: ElementsDescriptor, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeShortElement(descriptor: ElementsDescriptor, index: Int): Short {
        return decodeShort()
    }

    /**
     * The previous value and the position are ignored. The value is always decoded fresh.
     */
    override fun decodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Deserializer,
        previousValue: Any?
    ): Any? {
        return decodeSerializableValue(deserializer)
    }

    override fun decodeFloatElement(descriptor: ElementsDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeBooleanElement(descriptor: ElementsDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    /**
     * Subclasses must supply these reflection lookups and the integer-width reads. The element
     * reads above depend on decodeInt, decodeLong, decodeByte and decodeShort.
     */
    abstract fun findMethod(clazz: Class<*>, field: Field): Method

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>

    abstract override fun decodeLong(): Long

    abstract fun getFieldNames(clazz: Class<*>): Array<String>

    abstract fun isSerializable(key: Class<*>): Boolean

    abstract override fun decodeInt(): Int

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short
}
