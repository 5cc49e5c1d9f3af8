/*
 * Runs one of many one-argument callbacks from a single class. Each value of kind picks a separate
 * body in i, and captured is the object that body reads or changes. The bodies cover several jobs:
 * limiting scroll or drag deltas, writing "type"/"bbox" entries into a z8.a_2 builder, rendering
 * edit commands and collection entries as text, handling an autofill toggle, inserting a favori
 * row with SQL, and building a cached border drawing. Both secondary constructors come down to the
 * primary one. A caller must pair each kind with a captured value of the type that branch casts
 * to, or a ClassCastException is thrown.
 */
package app.background

import app.background.d0_2
import app.background.t_2
import android.graphics.drawable.Drawable
import android.view.autofill.AutofillValue
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import task.i0_2
import task.k1_2
import task.n0_2
import b9.b1_2
import com.evvador.app.data.model.Favori
import config.RepositoryConfig
import f0.b2_2
import f0.l0_2
import l2.a1_2
import l2.z0_2
import n2.g2_2
import n2.h0_2
import n2.h2_2
import q0.c1_2
import q0.j0_2
import q0.k0_2
import r.v1_2
import u1.m0_2
import x0.d1_2
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

/** Merged single-argument lambdas: [kind] selects the body, [captured] is the value it closes over. */
class SwitchFunction(@JvmField val kind: Int, @JvmField val captured: Any?) : c8.c_2 {

    /**
     * config is never read. This constructor always produces kind 15, so i inserts favori into the
     * `favoris` table.
     */
    constructor(config: RepositoryConfig, favori: Favori) : this(15, favori)

    /**
     * captured comes before kind here, the reverse of the primary constructor, and extra is thrown
     * away.
     */
    constructor(captured: Any?, kind: Int, extra: Any?) : this(kind, captured)

    /**
     * Every branch casts captured and arg to fixed types. Any kind outside 0 to 28, including
     * negative values, falls through to the border-drawing branch at the end.
     */
    override fun i(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = captured as d0_2
                var delta = -(arg as Float)
                var consumed = 0.0f
                // Works on the negated argument. A negative delta goes ahead only when state.d()
                // is true, and a positive one only when state.a() is true. A zero delta passes
                // both checks. If the direction is refused, consumed stays 0 and nothing is
                // changed.
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.a())) {
                    // h should already be within 0.5 of zero here. If it is not, x.b_2.c is called
                    // with the message below and the method still carries on.
                    if (!(abs(state.h) <= 0.5f)) {
                        x.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    // The delta builds up in h, and whole steps are taken only once its size
                    // passes 0.5. For example, h = 0.3 plus a delta of 0.4 gives 0.7, which rounds
                    // to 1 step.
                    state.h += delta
                    if (abs(state.h) > 0.5f) {
                        val pending = state.h
                        // Math.round rounds halves upward, so 0.5 becomes 1 and -0.7 becomes -1.
                        val steps = Math.round(pending)
                        // Asks the current t_2 value for a result moved by steps, passing the
                        // opposite of state.b as the second argument.
                        var next: t_2? = (state.f.value as t_2).f(steps, !state.b)
                        if (next != null) {
                            // When a second value c is present, it has to move by the same steps.
                            // c is updated only if it succeeds, and if it fails, next is dropped
                            // so the primary value is not applied either.
                            val other = state.c
                            if (other != null) {
                                val otherNext = other.f(steps, true)
                                if (otherNext != null) {
                                    state.c = otherNext
                                } else {
                                    next = null
                                }
                            }
                        }
                        // Applies the step, sets v to o7.y_2.a, and passes h the difference
                        // between the pending amount taken before the call and the h value now.
                        if (next != null) {
                            state.f(next, state.b, true)
                            state.v.value = o7.y_2.a
                            state.h(pending - state.h, next)
                        } else {
                            // If no step could be taken, k.l() is called when k exists, and h
                            // receives the value from state.g() instead of a new one.
                            val measureNode: h0_2? = state.k
                            measureNode?.l()
                            state.h(pending - state.h, state.g())
                        }
                    }
                    // Whatever could not be applied stays out of the consumed amount.
                    if (!(abs(state.h) <= 0.5f)) {
                        // What is left in h beyond 0.5 is taken off the consumed delta and h is
                        // reset. For example, a delta of 2.0 that leaves h at 1.2 consumes 0.8,
                        // and the method returns -0.8.
                        delta -= state.h
                        state.h = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            // Kinds 1 to 4 all write their fields into the builder argument in the same way, then
            // return o7.y_2.a. Kind 1 writes "type", "bbox" and "coordinates", each with the flag
            // value 12.
            1 -> {
                val serializer = captured as ab.a_2
                val builder = arg as z8.a_2
                z8.a_2.a(builder, "type", b1_2.b, 12)
                z8.a_2.a(builder, "bbox", serializer.d.b(), 12)
                z8.a_2.a(builder, "coordinates", serializer.b.b(), 12)
                o7.y_2.a
            }
            // Kinds 2 and 4 both take an ab.c_2. They differ only in the key used for its d.b
            // list: "features" here and "geometries" in kind 4.
            2 -> {
                val serializer = captured as ab.c_2
                val builder = arg as z8.a_2
                z8.a_2.a(builder, "type", b1_2.b, 12)
                z8.a_2.a(builder, "bbox", serializer.c.b(), 12)
                z8.a_2.a(builder, "features", serializer.d.b, 12)
                o7.y_2.a
            }
            // Only "type" and "geometry" get the flag 12. "properties", "id" and "bbox" are
            // written with 4.
            3 -> {
                val serializer = captured as ab.e_2
                val builder = arg as z8.a_2
                z8.a_2.a(builder, "type", b1_2.b, 12)
                z8.a_2.a(builder, "geometry", serializer.a.b(), 12)
                z8.a_2.a(builder, "properties", serializer.b.b(), 4)
                z8.a_2.a(builder, "id", serializer.e.b(), 4)
                z8.a_2.a(builder, "bbox", serializer.d.b(), 4)
                o7.y_2.a
            }
            4 -> {
                val serializer = captured as ab.c_2
                val builder = arg as z8.a_2
                z8.a_2.a(builder, "type", b1_2.b, 12)
                z8.a_2.a(builder, "bbox", serializer.c.b(), 12)
                z8.a_2.a(builder, "geometries", serializer.d.b, 12)
                o7.y_2.a
            }
            // Kinds 5, 6 and 22 ignore arg. Each builds a b0.z_2 with its own selector (0, 2 or 7)
            // and the captured object.
            5 -> b0.z_2(0, captured as b0.a0_2)
            6 -> b0.z_2(2, captured as i0_2)
            // Kinds 7 and 17 pass arg to handler.c. When there is no handler, the result is true.
            7 -> {
                val handler = captured as k1.h_2?
                if (handler != null) handler.c(arg) else true
            }
            8 -> {
                val ref = captured as d8.v_2
                val node = arg as h2_2
                // arg must also be a k1_2, or the cast throws. Its r value is added to the list
                // stored in ref.d.
                val prefetchState = (node as k1_2).r
                @Suppress("UNCHECKED_CAST")
                var states = ref.d as MutableList<n0_2>?
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    // The list is created on first use with the first state already in it, and the
                    // same list is reused after that.
                    states = s5.g0_2.B(arrayOf(prefetchState))
                }
                ref.d = states
                // Tells the traversal to skip the descendants of this node and go on with the
                // others.
                g2_2.SkipSubtreeAndContinueTraversal
            }
            9 -> {
                val descriptor = captured as z8.g_2
                val index = arg as Int
                // Produces a line such as "name: X" from the element name at index and b() of the
                // descriptor at the same index.
                descriptor.e(index) + ": " + descriptor.j(index).b()
            }
            10 -> {
                val resolver = captured as c3.e_2
                val request = arg as c3.r_2
                // Resolves a copy of the request with its first field set to null, keeps the other
                // four fields, and returns d from the result.
                resolver.a(c3.r_2(null, request.b, request.c, request.d, request.e)).d
            }
            11 -> {
                val receiver = captured as v2.z_2
                val value: AutofillValue = (arg as o1.g_2).a
                // Only toggle autofill values are handled. Text, list or date values become null
                // here, and the method returns false.
                val toggle: Boolean? = if (value.isToggle) value.toggleValue else null
                if (toggle != null) {
                    val toggleState = if (toggle) x2.a_2.On else x2.a_2.Off
                    // Stores On or Off under the v2.v_2.K key on the receiver.
                    receiver.a(v2.v_2.K, toggleState)
                    true
                } else {
                    false
                }
            }
            12 -> {
                val current = captured as d3.g_2
                val command = arg as d3.g_2
                // Marks the command that is the same object (===) as captured with " > ". The
                // others get three spaces so the lines stay lined up.
                val marker = if (current === command) " > " else "   "
                val builder = StringBuilder().append(marker)
                val description: String
                // Commit and SetComposing commands show only the text length and the cursor
                // position, never the text itself.
                if (command is d3.a_2) {
                    val text = StringBuilder("CommitTextCommand(text.length=")
                    text.append(command.a.e.length)
                    text.append(", newCursorPosition=")
                    description = a8.a_2.n(text, command.b, ')')
                } else if (command !is d3.s_2) {
                    description = if (command is d3.r_2) {
                        command.toString()
                    } else if (command is d3.e_2) {
                        command.toString()
                    } else if (command is d3.f) {
                        command.toString()
                    } else if (command is d3.t_2) {
                        command.toString()
                    } else if (command is d3.i) {
                        "FinishComposingTextCommand()"
                    } else if (command is d3.d_2) {
                        "DeleteAllCommand()"
                    } else {
                        // Any other command type falls back to its class's simple name. If there
                        // is no name, the text "{anonymous EditCommand}" is used.
                        val simpleName = d8.w_2.a(command.javaClass).c()
                        "Unknown EditCommand: ".plus(simpleName ?: "{anonymous EditCommand}")
                    }
                } else {
                    val text = StringBuilder("SetComposingTextCommand(text.length=")
                    text.append(command.a.e.length)
                    text.append(", newCursorPosition=")
                    description = a8.a_2.n(text, command.b, ')')
                }
                builder.append(description).toString()
            }
            13 -> {
                val manager = captured as q0.o_2
                (arg as v2.z_2).a(k0_2.c, j0_2(l0_2.Cursor, manager.a(), q0.i0_2.Middle, true))
                o7.y_2.a
            }
            14 -> {
                val state = captured as b2_2
                var delta = arg as Float
                val offset: d1_2 = state.a
                val target = offset.g() + delta
                val maximum: d1_2 = state.b
                // Keep the offset within [0, maximum].
                if (target > maximum.g()) {
                    delta = maximum.g() - offset.g()
                } else if (target < 0.0f) {
                    delta = -offset.g()
                }
                // The offset is written only after clamping, and the amount actually applied is
                // returned.
                offset.h(offset.g() + delta)
                delta
            }
            15 -> {
                val favori = captured as Favori
                val connection = arg as g5.a_2
                // INSERT OR REPLACE replaces any existing row that clashes on a unique key instead
                // of failing.
                val statement = connection.c0("INSERT OR REPLACE INTO `favoris` (`finessEt`,`addedAt`) VALUES (?,?)")
                try {
                    // finessEt is bound to parameter 1 and addedAt to parameter 2. Note that the a
                    // call takes the value first and the index second.
                    statement.E(1, favori.finessEt)
                    statement.a(favori.addedAt, 2)
                    statement.R()
                } catch (error: Throwable) {
                    // Rethrows the original error after x4.x_2.r has received the statement
                    // together with that error. On success, the call at 232 gets null instead.
                    try {
                        throw error
                    } finally {
                        x4.x_2.r(statement, error)
                    }
                }
                x4.x_2.r(statement, null)
                o7.y_2.a
            }
            16 -> {
                val drawable = captured as Drawable
                val drawScope = arg as w1.d_2
                val canvas = drawScope.I().l()
                // The drawScope size is packed into a Long: the high 32 bits hold the width's
                // float bits and the low 32 bits the height's. Both are cut down to Int, so a
                // width of 100.7 gives bounds 100 wide.
                drawable.setBounds(
                    0, 0, Float.fromBits((drawScope.e() shr 32).toInt()).toInt(),
                    Float.fromBits((drawScope.e() and 0xffffffffL).toInt()).toInt()
                )
                drawable.draw(u1.c_2.a(canvas))
                o7.y_2.a
            }
            17 -> {
                // Same as kind 7, but the handler is read from the f field of the captured k1.f.
                val handler = (captured as k1.f).f
                if (handler != null) handler.c(arg) else true
            }
            18 -> {
                val node = captured as l0.c_2
                val data = arg as h0.a_2
                // Passes data to node.t.f along with the value that n2.k_2.h looks up for the
                // AndroidCompositionLocals_androidKt.b local from node.
                node.t.f(data, n2.k_2.h(node, AndroidCompositionLocals_androidKt.b))
                o7.y_2.a
            }
            19 -> {
                val data = captured as h0.a_2
                (arg as c8.c_2).i(data)
                o7.y_2.a
            }
            20 -> {
                val collector = captured as SwitchFunction
                val node = arg as h2_2
                // Any other node type throws the IllegalStateException, so a mismatched node stops
                // the call.
                if (node !is l0.a_2) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                // Forwards the node's r value to the captured SwitchFunction and always returns
                // true.
                collector.i(node.r)
                true
            }
            21 -> {
                val observer = captured as l1.x_2
                // All changes to the scope map happen while holding observer.g. i and its b must
                // not be null here, or !! throws.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var values = scopeMap.c
                    // The value set is created on first use and registered with f.m under the
                    // current scope. Later calls add to the same set.
                    if (values == null) {
                        values = o.a0_2()
                        scopeMap.c = values
                        scopeMap.f.m(scope, values)
                    }
                    // Records arg with the current token in scope's value set.
                    scopeMap.b(arg, token, scope, values)
                }
                o7.y_2.a
            }
            22 -> b0.z_2(7, captured as m0.c_2)
            23 -> {
                (captured as o0.w_2).a(arg as d3.g_2)
                o7.y_2.a
            }
            // An element that is the collection itself prints as "(this Collection)", so toString
            // does not call itself forever.
            24 -> if (arg === (captured as p7.a_2)) "(this Collection)" else arg.toString()
            25 -> {
                val map = captured as p7.e_2
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                // Same guard for maps, applied to both the key and the value of a "key=value"
                // entry.
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            26 -> {
                val handler = captured as h2.i
                val event = arg as h2.x_2
                val position = event.c
                val manager = handler.d as c1_2
                // The event is handled only when manager.k() is true, the text is not empty, and
                // manager.d?.d() is not null.
                val handled = if (manager.k() && manager.n().a.e.length != 0 && manager.d?.d() != null) {
                    handler.f(manager.n(), position, false, q0.z_2.d)
                    true
                } else {
                    false
                }
                if (handled) {
                    // event.a() is called only for handled events, so events that are not handled
                    // are left as they are.
                    event.a()
                }
                o7.y_2.a
            }
            27 -> {
                val placeables = captured as ArrayList<*>
                val placementScope = arg as z0_2
                val size = placeables.size
                // Places each item at offset 0,0 in list order. The indexed loop reads the list
                // without creating an iterator.
                for (index in 0 until size) {
                    z0_2.h(placementScope, placeables[index] as a1_2, 0, 0)
                }
                o7.y_2.a
            }
            28 -> {
                val callback = captured as c8.e_2
                val converter: v1_2 = r.d_2.k
                val animation = arg as r.i
                // Passes the animation's current e value and its f value, converted by
                // converter.b.i, to the callback.
                callback.f(animation.e.value, converter.b.i(animation.f))
                o7.y_2.a
            }
            else -> {
                // Border branch: the stroke width is turned into pixels, and one cached draw
                // result is chosen for each outline type.
                val border = captured as t.r_2
                val cacheScope = arg as r1.c_2
                val width = border.u
                // Draws only when the width times the density b() is not negative and the smaller
                // side is greater than zero. Otherwise ra.c_2(1) is used at 515.
                if (cacheScope.b() * width >= 0.0f && t1.e_2.c(cacheScope.d.e()) > 0.0f) {
                    // A width of 0, as checked by k3.f.b, becomes 1 pixel. Otherwise the scaled
                    // width is rounded up: for example b() = 2.5 and u = 1.5 gives ceil(3.75) = 4.
                    val strokeWidth = if (k3.f.b(border.u, 0.0f)) {
                        1.0f
                    } else {
                        ceil(cacheScope.b() * border.u)
                    }
                    val minDimension = t1.e_2.c(cacheScope.d.e())
                    val two = 2f
                    // The inset is limited to half the smaller side, rounded up. For example, a
                    // smaller side of 5 caps it at 3, so a stroke of 4 gives an inset of 3 and
                    // halfInset 1.5.
                    val inset = min(strokeWidth, ceil(minDimension / two))
                    val halfInset = inset / two
                    // Packs halfInset into both halves of the Long, so x and y are the same.
                    val topLeft = (halfInset.toRawBits().toLong() shl 32) or (halfInset.toRawBits().toLong() and 0xffffffffL)
                    // For example, a 100 by 40 size with an inset of 4 gives right 96 and bottom
                    // 36.
                    val right = Float.fromBits((cacheScope.d.e() shr 32).toInt()) - inset
                    val bottom = Float.fromBits((cacheScope.d.e() and 0xffffffffL).toInt()) - inset
                    val borderSize = (right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val fullWidth = inset * two
                    // The stroke covers the whole shape, so it is filled instead.
                    val fillArea = fullWidth > t1.e_2.c(cacheScope.d.e())
                    val outline = border.w.a(cacheScope.d.e(), cacheScope.d.layoutDirection, cacheScope)
                    when (outline) {
                        is u1.d0_2 -> {
                            val brush: m0_2? = border.v
                            val path = outline.f
                            // The filled case draws the outline path directly through b0.e_2 and
                            // skips the bitmap.
                            if (fillArea) {
                                cacheScope.a(b0.e_2(outline, 16, brush))
                            } else {
                                val bitmapConfig: Int
                                val colorFilter: u1.m_2?
                                if (brush != null) {
                                    colorFilter = u1.m_2(u1.t_2.b(1.0f, brush.a), 5)
                                    bitmapConfig = 1
                                } else {
                                    bitmapConfig = 0
                                    colorFilter = null
                                }
                                val bounds = path.d()
                                val top = bounds.b
                                val left = bounds.a
                                // The cache object and its path are created once on the border and
                                // reused by later calls. f() resets the path each time before it
                                // is rebuilt.
                                if (border.t == null) {
                                    border.t = t.n_2()
                                }
                                val pathCache = border.t!!
                                var borderPath = pathCache.d
                                if (borderPath == null) {
                                    borderPath = u1.l_2.a()
                                    pathCache.d = borderPath
                                }
                                borderPath.f()
                                // Adds the bounds rectangle to the path, then combines it with the
                                // outline path using operation 0.
                                u1.i.b(borderPath, bounds)
                                borderPath.e(borderPath, path, 0)
                                val bitmapRef = d8.v_2()
                                // Packs the rounded-up bounds width into the high 32 bits and the
                                // height into the low 32 bits.
                                val bitmapSize = (ceil(bounds.c - left).toInt().toLong() shl 32) or
                                        (ceil(bounds.d - top).toInt().toLong() and 0xffffffffL)
                                val drawCache = border.t!!
                                val cachedBitmap = drawCache.a
                                val cachedCanvas = drawCache.b
                                val cachedConfig = if (cachedBitmap != null) u1.a0_2(cachedBitmap.a()) else null
                                // With no cached bitmap, the check ends up false. A cached config
                                // of 0 always counts as compatible. Any other cached config must
                                // equal the one requested, so a cached 0 with a requested 1 still
                                // passes.
                                val compatible = if (cachedConfig == null || cachedConfig.a != 0) {
                                    val currentConfig = if (cachedBitmap != null) u1.a0_2(cachedBitmap.a()) else null
                                    currentConfig != null && bitmapConfig == currentConfig.a
                                } else {
                                    true
                                }
                                // Reuse the cached bitmap only when it is large enough and of a matching config.
                                val bitmap: u1.f
                                val canvas: u1.b_2
                                // Reuse compares the component size, not bitmapSize, against the
                                // cached bitmap's width and height.
                                if (cachedBitmap != null && cachedCanvas != null &&
                                    !(Float.fromBits((cacheScope.d.e() shr 32).toInt()) > cachedBitmap.a.width) &&
                                    !(Float.fromBits((cacheScope.d.e() and 0xffffffffL).toInt()) > cachedBitmap.a.height) &&
                                    compatible
                                ) {
                                    bitmap = cachedBitmap
                                    canvas = cachedCanvas
                                } else {
                                    bitmap = u1.y_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), bitmapConfig)
                                    drawCache.a = bitmap
                                    canvas = u1.y_2.a(bitmap)
                                    drawCache.b = canvas
                                }
                                // The draw scope is also created once and kept in the cache.
                                var drawScope = drawCache.c
                                if (drawScope == null) {
                                    drawScope = w1.b_2()
                                    drawCache.c = drawScope
                                }
                                val drawContext = drawScope.e
                                val drawParams = drawScope.d
                                val canvasSize = x4.x_2.T(bitmapSize)
                                val layoutDirection = cacheScope.d.layoutDirection
                                val previousDensity = drawParams.a
                                val bitmapScope: w1.d_2 = drawScope
                                val previousLayoutDirection = drawParams.b
                                val previousCanvas = drawParams.c
                                val previousSize = drawParams.d
                                // Points the draw parameters at the bitmap canvas for this drawing
                                // only. The earlier values saved above are written back at 458 to
                                // 461.
                                drawParams.a = cacheScope
                                drawParams.b = layoutDirection
                                drawParams.c = canvas
                                drawParams.d = canvasSize
                                // Paired with canvas.l() at 457, which runs after all drawing into
                                // the bitmap is done.
                                canvas.n()
                                // Paints u1.t_2.b over the whole bitmap size before the outline is
                                // drawn.
                                w1.d_2.R(bitmapScope, u1.t_2.b, canvasSize, 58)
                                val offsetX = -left
                                val offsetY = -top
                                (drawContext.e as m6.a_2).y(offsetX, offsetY)
                                try {
                                    // Draws the outline with a style built from fullWidth, which
                                    // is twice the inset.
                                    w1.d_2.l(bitmapScope, outline.f, brush, 0.0f, w1.g_2(fullWidth, 0.0f, 0, 0, 30), 52)
                                    val scaledWidth = Float.fromBits((bitmapScope.e() shr 32).toInt())
                                    val one = 1f
                                    // Each scale factor is (size + 1) / size. For example, a width
                                    // of 50 gives 1.02.
                                    val scaleX = (scaledWidth + one) / Float.fromBits((bitmapScope.e() shr 32).toInt())
                                    val scaleY = (Float.fromBits((bitmapScope.e() and 0xffffffffL).toInt()) + one) /
                                            Float.fromBits((bitmapScope.e() and 0xffffffffL).toInt())
                                    val pivot = bitmapScope.W()
                                    val previousTransformSize = drawContext.r()
                                    // l().n() here is paired with l().l() in the finally block,
                                    // and the saved transform size is restored there too.
                                    drawContext.l().n()
                                    try {
                                        (drawContext.e as m6.a_2).w(scaleX, scaleY, pivot)
                                        w1.d_2.l(bitmapScope, borderPath, brush, 0.0f, null, 28)
                                    } finally {
                                        drawContext.l().l()
                                        drawContext.A(previousTransformSize)
                                    }
                                } finally {
                                    (drawContext.e as m6.a_2).y(-offsetX, -offsetY)
                                }
                                canvas.l()
                                drawParams.a = previousDensity
                                drawParams.b = previousLayoutDirection
                                drawParams.c = previousCanvas
                                drawParams.d = previousSize
                                // prepareToDraw is called on the platform bitmap before it is
                                // stored in the reference and passed on.
                                bitmap.a.prepareToDraw()
                                bitmapRef.d = bitmap
                                cacheScope.a(t.q_2(bounds, bitmapRef, bitmapSize, colorFilter))
                            }
                        }
                        is u1.f0_2 -> {
                            val brush: m0_2? = border.v
                            val roundRect = outline.f
                            // When x4.x_2.G accepts the rounded rectangle, it is drawn directly
                            // with a stroke of width inset and no path is built.
                            if (x4.x_2.G(roundRect)) {
                                val cornerRadius = roundRect.e
                                val stroke = w1.g_2(inset, 0.0f, 0, 0, 30)
                                cacheScope.a(t.p_2(fillArea, brush, cornerRadius, halfInset, inset, topLeft, borderSize, stroke))
                            } else {
                                if (border.t == null) {
                                    border.t = t.n_2()
                                }
                                val pathCache = border.t!!
                                var borderPath = pathCache.d
                                if (borderPath == null) {
                                    borderPath = u1.l_2.a()
                                    pathCache.d = borderPath
                                }
                                borderPath.f()
                                u1.i.c(borderPath, roundRect)
                                // When the shape is not filled, an inner rounded rectangle is cut
                                // out: it is inset on every side, with each corner radius reduced
                                // through t.l_2.m. It is then combined with the outer path at 498.
                                if (!fillArea) {
                                    val innerPath = u1.l_2.a()
                                    val innerRight = roundRect.b() - inset
                                    val innerBottom = roundRect.a() - inset
                                    val topLeftRadius = t.l_2.m(inset, roundRect.e)
                                    val topRightRadius = t.l_2.m(inset, roundRect.f)
                                    val bottomLeftRadius = t.l_2.m(inset, roundRect.h)
                                    val bottomRightRadius = t.l_2.m(inset, roundRect.g)
                                    u1.i.c(
                                        innerPath,
                                        t1.d_2(inset, inset, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                    )
                                    borderPath.e(borderPath, innerPath, 0)
                                }
                                cacheScope.a(b0.e_2(borderPath, 15, brush))
                            }
                        }
                        else -> {
                            // u1.e0_2 is the last outline type accepted here. Any other type
                            // throws l5.c_2(0).
                            if (outline !is u1.e0_2) {
                                throw l5.c_2(0)
                            }
                            val brush: m0_2? = border.v
                            // The filled case uses offset 0, the full size and the w1.f.b style.
                            // The stroked case uses halfInset, borderSize and a stroke of width
                            // inset.
                            val offset = if (fillArea) 0L else topLeft
                            val size = if (fillArea) cacheScope.d.e() else borderSize
                            val style: w1.c_2 = if (fillArea) w1.f.b else w1.g_2(inset, 0.0f, 0, 0, 30)
                            cacheScope.a(t.o_2(brush, offset, size, style))
                        }
                    }
                } else {
                    cacheScope.a(ra.c_2(1))
                }
            }
        }
    }
}
