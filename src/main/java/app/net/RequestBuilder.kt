/*
 * Keeps four untyped fields whose meaning depends on which constructor ran, and each method casts
 * them to the types it needs, so a method only works on an instance built by the matching
 * constructor. The no-argument constructor starts an HTTP request that setUrl, setMethod,
 * addHeader and setHeader fill in and build turns into an HttpRequest. Other constructors reuse
 * the same fields for several purposes: per-dimension animation specs, an emoji metadata tree, a
 * WorkDatabase_Impl query and insert, a locked view-model store, and pointer-event dispatch. The
 * animation methods lazily cache their result vectors in method, headersBuilder and headers.
 */
package app.net

import android.graphics.Typeface

import androidx.lifecycle.a1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.y0_2
import androidx.work.impl.WorkDatabase_Impl

import animation.FloatSpec
import animation.ValueVector
import animation.VectorizedSpec

import body.RequestContent

import db.SqlQuery

import emoji.EmojiNode
import emoji.EmojiRasterizer

import extras.Extras
import extras.MutableExtras

import fling.FlingCurve
import fling.FlingEstimator

import helpers.SharedFunctions

import http.WebUrl
import http.WebUrlBuilder

import layout.Coordinates

import androidx.emoji2.text.flatbuffer.MetadataList

import pointer.DispatchState
import pointer.InputEvent
import pointer.InteropFilter
import pointer.MotionEvents
import pointer.PointerCallback

import request.HttpRequest

import shared.FilterCallback
import shared.HeadersBuilder

import spec.BaseSpec

import specs.SpecHolder

import state.StateValue

import support.SupportFunctions

import sync.LockObject

import types.TypeReference

import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedHashMap

class RequestBuilder : BaseSpec, VectorizedSpec {

	/**
	 * Holds the parsed WebUrl for requests, and otherwise the SpecHolder, e1_2 store,
	 * MetadataList, WorkDatabase_Impl or Coordinates.
	 */
	@JvmField
	var url: Any? = null

	/**
	 * Holds the method name for requests, and otherwise the a1_2 factory, the emoji char array,
	 * the SystemIdInsertAdapter, the DispatchState or the cached interpolate vector.
	 */
	@JvmField
	var method: Any? = null

	/**
	 * Holds the HeadersBuilder for requests, and otherwise the default Extras, the EmojiNode root
	 * or the velocity vector shared by interpolateVelocity and calculateVelocity.
	 */
	@JvmField
	var headersBuilder: Any? = null

	/**
	 * Holds the tag map for requests, and otherwise the LockObject, Typeface, InteropFilter or
	 * cached end-velocity vector.
	 */
	@JvmField
	var headers: Any? = null

	/**
	 * Takes the longest per-dimension duration so every component has finished when the animation
	 * ends. For example, dimensions needing 200 ms and 350 ms give 350 ms, and an empty vector
	 * gives 0.
	 */
	override fun getDurationNanos(
		initialValue: ValueVector,
		targetValue: ValueVector,
		initialVelocity: ValueVector,
	): Long {
		val size = initialValue.size()
		var duration = 0L
		for (i in 0 until size) {
			duration = Math.max(
				duration,
				(url as SpecHolder).get(i).durationNanos(
					initialValue.get(i),
					targetValue.get(i),
					initialVelocity.get(i)
				)
			)
		}
		return duration
	}

	/**
	 * Leaves every field null and ignores the Int.
	 */
	constructor(i: Int)

	/**
	 * A new request defaults to GET with no headers and an empty tag map.
	 */
	constructor() {
		headers = LinkedHashMap<Any, Any>()
		method = "GET"
		headersBuilder = HeadersBuilder(2)
	}

	/**
	 * The LockObject becomes the monitor that getViewModel synchronizes on.
	 */
	constructor(store: e1_2, factory: a1_2, defaultExtras: Extras) {
		url = store
		method = factory
		headersBuilder = defaultExtras
		headers = LockObject()
	}

	/**
	 * Only url is set and the other fields stay null.
	 */
	constructor(o: Any?) {
		url = o
	}

	constructor(spec: FloatSpec) : this(SpecHolder(10, spec))

	/**
	 * Allocates two chars per metadata entry, writes each entry's code point at index 2*i, then
	 * adds each entry to the EmojiNode tree.
	 */
	constructor(typeface: Typeface, metadataList: MetadataList) {
		headers = typeface
		url = metadataList
		headersBuilder = EmojiNode(1024)
		// vector lengths are read straight from the flatbuffer tables
		val listOffset = metadataList.offset(6)
		val capacity: Int = if (listOffset != 0) {
			val fieldPosition = listOffset + metadataList.position
			// The int stored at the field is relative to the field itself, so adding fieldPosition
			// gives the absolute vector start, whose first int is the element count. For example,
			// a field at 40 holding 12 puts the vector at 52.
			val vectorPosition = (metadataList.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
			(metadataList.buffer as ByteBuffer).getInt(vectorPosition)
		} else {
			// An absent field means an empty list, so the array has length 0 and the loop below
			// does nothing.
			0
		}
		// Two slots per entry hold a surrogate pair; a BMP code point fills only the first slot.
		method = CharArray(capacity * 2)
		val countOffset = metadataList.offset(6)
		val count: Int = if (countOffset != 0) {
			val fieldPosition = countOffset + metadataList.position
			val vectorPosition = (metadataList.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
			(metadataList.buffer as ByteBuffer).getInt(vectorPosition)
		} else {
			0
		}
		for (index in 0 until count) {
			val rasterizer = EmojiRasterizer(this, index)
			val idItem = rasterizer.metadataItem()
			val idOffset = idItem.offset(4)
			// An entry without an id field writes code point 0.
			Character.toChars(
				if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0,
				method as CharArray,
				index * 2
			)
			val lengthItem = rasterizer.metadataItem()
			val lengthOffset = lengthItem.offset(16)
			val codepointLength: Int = if (lengthOffset != 0) {
				val fieldPosition = lengthOffset + lengthItem.position
				val vectorPosition = (lengthItem.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
				(lengthItem.buffer as ByteBuffer).getInt(vectorPosition)
			} else {
				0
			}
			// An entry whose code-point vector is empty or absent throws IllegalArgumentException
			// before anything is added to the tree.
			require(codepointLength > 0) { "invalid metadata codepoint length" }
			val root = headersBuilder as EmojiNode
			val endItem = rasterizer.metadataItem()
			val endOffset = endItem.offset(16)
			val codepointCount: Int = if (endOffset != 0) {
				val fieldPosition = endOffset + endItem.position
				val vectorPosition = (endItem.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
				(endItem.buffer as ByteBuffer).getInt(vectorPosition)
			} else {
				0
			}
			// Passes 0 and the last code-point index, for example 0 and 2 for a three-code-point
			// entry.
			root.put(rasterizer, 0, codepointCount - 1)
		}
	}

	/**
	 * Throws IllegalStateException when setUrl never ran. The request always has a null body.
	 */
	fun build(): HttpRequest {
		val url = this.url as WebUrl?
			?: throw IllegalStateException("url == null")
		val method = this.method as String
		val headerSet = (headersBuilder as HeadersBuilder).build()
		// The tags are copied into an unmodifiable map, so later changes to the builder do not
		// reach a request already built; an empty map becomes emptyMap().
		val tags = headers as LinkedHashMap<Any?, Any?>
		return HttpRequest(
			url,
			method,
			headerSet,
			null,
			if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(
				LinkedHashMap(
					tags
				)
			)
		)
	}

	fun setUrl(value: String) {
		var value = value
		if (value.startsWith("ws:", ignoreCase = true)) {
			value = value.substring(3)
			value = "http:$value"
		} else if (value.startsWith("wss:", ignoreCase = true)) {
			value = value.substring(4)
			value = "https:$value"
		}
		val builder = WebUrlBuilder()
		builder.parse(null, value)
		url = builder.build()
	}

	/**
	 * The name and value are validated before the builder is touched, so invalid input leaves the
	 * headers unchanged; existing values with the same name are kept.
	 */
	fun addHeader(name: String, value: String) {
		val builder = headersBuilder as HeadersBuilder
		StateValue.checkName(name)
		StateValue.checkValue(value, name)
		builder.add(name, value)
	}

	/**
	 * Validation runs before removeAll, so a rejected value does not drop the existing header.
	 */
	fun setHeader(name: String, value: String) {
		val builder = headersBuilder as HeadersBuilder
		StateValue.checkName(name)
		StateValue.checkValue(value, name)
		builder.removeAll(name)
		builder.add(name, value)
	}

	/**
	 * Only the name is stored and the body is not kept. An empty name fails first; ("POST", null)
	 * fails the first require, and a non-null body fails unless permitsRequestBody accepts the
	 * name.
	 */
	fun setMethod(name: String, body: RequestContent?) {
		if (! (name.length > 0)) {
			throw IllegalArgumentException("method.isEmpty() == true")
		}
		if (body == null) {
			require(
				! (name == "POST" || name == "PUT" || name == "PATCH"
						|| name == "PROPPATCH" || name == "REPORT")
			) { "method $name must have a request body." }
		} else {
			require(SharedFunctions.permitsRequestBody(name)) { "method $name must not have a request body." }
		}
		method = name
	}

	/**
	 * Reads only the first matching row and returns null when there is none. A null workSpecId is
	 * bound as SQL NULL.
	 */
	fun getSystemIdInfo(
		id: GenerationalId,
	): SystemIdEntry? {
		val workSpecId = id.workSpecId
		val generation = id.generation

		val database = url as WorkDatabase_Impl
		val statement = SqlQuery.acquire(
			2,
			"SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?"
		)
		if (workSpecId == null) {
			statement.bindNull(1)
		} else {
			statement.bindString(1, workSpecId)
		}
		statement.bindLong(2, generation.toLong())

		database.b()

		// The finally block closes the cursor and releases the statement even when a column lookup
		// throws.
		val query = AppFunctions.query(database, statement, false)
		try {
			val columnIndex = SupportFunctions.columnIndexOrThrow(query, "work_spec_id")
			val columnIndex2 = SupportFunctions.columnIndexOrThrow(query, "generation")
			val columnIndex3 = SupportFunctions.columnIndexOrThrow(query, "system_id")
			var result: SystemIdEntry? = null
			if (query.moveToFirst()) {
				val string = if (query.isNull(columnIndex)) null else query.getString(columnIndex)
				val int = query.getInt(columnIndex2)
				val int2 = query.getInt(columnIndex3)
				// The constructor takes the generation, then the system id, then the work spec id.
				result = SystemIdEntry(int, int2, string)
			}
			return result
		} finally {
			query.close()
			statement.release()
		}
	}

	/**
	 * h() runs in finally even if insert throws, while u() runs only after a successful insert.
	 */
	fun insertSystemIdInfo(
		entry: SystemIdEntry
	) {
		val database = url as WorkDatabase_Impl
		database.b()
		database.c()
		try {
			(method as SystemIdInsertAdapter).insert(entry)
			database.u()
		} finally {
			database.h()
		}
	}

	/**
	 * Lookup, creation and replacement all happen while holding the LockObject, so concurrent
	 * callers with one key cannot each store a different instance.
	 */
	fun getViewModel(
		modelClass: TypeReference,
		key: String
	): y0_2 {
		synchronized(headers as LockObject) {
			var viewModel: y0_2? = (url as e1_2)
				.a[key] as y0_2?
			if (modelClass.isInstance(viewModel)) {
				if ((method as a1_2) is c1_2) {
					((method as a1_2) as c1_2).d(viewModel!!)
				}
				return viewModel as y0_2
			} else {
				// The defaults are copied so that the key added for this call never leaks into the
				// shared Extras.
				val extras = MutableExtras(headersBuilder as Extras)
				extras.map[d1_2.b] = key
				val factory = method as a1_2
				// Tries factory c first; on AbstractMethodError it falls back to b with the Java
				// class, then to a.
				viewModel = try {
					factory.c(modelClass, extras)
				} catch (e: AbstractMethodError) {
					try {
						factory.b(SupportFunctions.javaClassOf(modelClass), extras)
					} catch (e: AbstractMethodError) {
						factory.a(SupportFunctions.javaClassOf(modelClass))
					}
				}
				val previous: y0_2? =
					(url as e1_2).a
						.put(key, viewModel)
				// Any instance previously stored under the key has b() called after it is
				// replaced.
				previous?.b()
				return viewModel
			}
		}
	}

	/**
	 * If any change is already consumed, the main dispatch is skipped and only dispatchCallbacks
	 * runs, which also resets the state.
	 */
	fun dispatchEvent(
		event: InputEvent,
		consumeChanges: Boolean,
	) {
		val filter: InteropFilter = headers as InteropFilter
		val size: Int = event.changes.size
		var i = 0
		while (i < size) {
			if (event.changes[i].isConsumed()) {
				dispatchCallbacks(event)
				return
			}
			i += 1
		}
		val coordinates = (url as Coordinates?)
			?: throw IllegalStateException("layoutCoordinates not set")
		MotionEvents.dispatch(
			event,
			coordinates.localToRoot(0L), PointerCallback(this, 0, filter),
			false
		)
		// The dispatch above may change method, so this state is read afresh after it.
		if ((method as DispatchState) == DispatchState.Dispatching) {
			if (consumeChanges) {
				for (change in event.changes) {
					change.consume()
				}
			}
			val internalEvent = event.internalEvent
			if (internalEvent != null) {
				// Movement is suppressed exactly when interception has not been disallowed.
				internalEvent.suppressMovement = ! filter.interceptDisallowed
			}
		}
	}

	/**
	 * Whether or not it dispatched, this always leaves the state NotDispatching.
	 */
	fun dispatchCallbacks(
		event: InputEvent,
	) {
		if ((method as DispatchState) == DispatchState.Dispatching) {
			val coordinates: Coordinates = (url as Coordinates?)
				?: throw IllegalStateException("layoutCoordinates not set")
			MotionEvents.dispatch(
				event,
				coordinates.localToRoot(0L), FilterCallback(1, headers as InteropFilter),
				true,
			)
		}
		method = DispatchState.NotDispatching
	}

	/**
	 * Allocates the result vector once and then overwrites it on every call, so a vector returned
	 * earlier changes on the next call; its size sets the number of dimensions.
	 */
	override fun interpolate(
		playTimeNanos: Long,
		initialValue: ValueVector,
		targetValue: ValueVector,
		initialVelocity: ValueVector,
	): ValueVector {
		if ((method as ValueVector?) == null) {
			method = initialValue.newVector()
		}
		val valueVector = method as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
		val b: Int = valueVector.size()
		var i = 0
		while (i < b) {
			val vector = method as ValueVector?
				?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
			vector.set(
				i,
				(url as SpecHolder).get(i).valueFromNanos(
					playTimeNanos,
					initialValue.get(i),
					targetValue.get(i),
					initialVelocity.get(i)
				)
			)
			i += 1
		}
		return method as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
	}

	/**
	 * Shares its cache with calculateVelocity, so calling either one overwrites the vector the
	 * other returned.
	 */
	override fun interpolateVelocity(
		playTimeNanos: Long,
		initialValue: ValueVector,
		targetValue: ValueVector,
		initialVelocity: ValueVector,
	): ValueVector {
		if ((headersBuilder as ValueVector?) == null) {
			headersBuilder = initialVelocity.newVector()
		}
		val velocityVector = headersBuilder as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
		val b: Int = velocityVector.size()
		var i = 0
		while (i < b) {
			val vector = headersBuilder as ValueVector?
				?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
			vector.set(
				i,
				(url as SpecHolder).get(i).velocityFromNanos(
					playTimeNanos,
					initialValue.get(i),
					targetValue.get(i),
					initialVelocity.get(i)
				)
			)
			i += 1
		}
		return headersBuilder as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
	}

	/**
	 * The cached end-velocity vector is sized from initialVelocity on first use.
	 */
	override fun calculateEndVelocity(
		initialValue: ValueVector,
		targetValue: ValueVector,
		initialVelocity: ValueVector,
	): ValueVector {
		if ((headers as ValueVector?) == null) {
			headers = initialVelocity.newVector()
		}
		val endVelocityVector = headers as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
		val b: Int = endVelocityVector.size()
		var i = 0
		while (i < b) {
			val vector = headers as ValueVector?
				?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
			vector.set(
				i,
				(url as SpecHolder).get(i).endVelocity(
					initialValue.get(i),
					targetValue.get(i),
					initialVelocity.get(i),
				)
			)
			i += 1
		}
		return headers as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
	}

	/**
	 * Every dimension uses the same estimator, applied to that dimension's starting velocity;
	 * initialValue only sizes the cache.
	 */
	fun calculateVelocity(
		playTimeNanos: Long,
		initialValue: ValueVector,
		initialVelocity: ValueVector
	): ValueVector {
		if ((headersBuilder as ValueVector?) == null) {
			headersBuilder = initialValue.newVector()
		}
		val velocityVector = headersBuilder as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
		val b: Int = velocityVector.size()
		var i2 = 0
		while (i2 < b) {
			val vector = headersBuilder as ValueVector?
				?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
			val holder = url as SpecHolder
			val velocity: Float = initialVelocity.get(i2)
			val millis: Long = playTimeNanos / 1000000L
			val info = (holder.estimator as FlingEstimator).estimate(velocity)
			val duration: Long = info.duration
			// If the estimated duration is not positive, the curve is read at its end point, 1.0.
			val factor: Float = FlingCurve.at(if (duration > 0L) millis.toFloat() / duration else 1.0f).velocityFactor
			// Converts to units per second. For example, a 150 ms play time into a 300 ms fling of
			// distance 600 reads the curve at 0.5, giving factor × 600 / 300 × 1000 = 2000 ×
			// factor.
			vector.set(i2, Math.signum(info.velocity) * factor * info.distance / duration * 1000.0f)
			i2 += 1
		}
		return headersBuilder as ValueVector?
			?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
	}
}
