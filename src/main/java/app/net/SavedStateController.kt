/*
 * Keeps two untyped fields, owner and delegate, whose types depend on the constructor, and each
 * method casts them to the types it needs. One set of methods drains a queue of layout nodes and
 * recursively delivers position callbacks to modifier nodes that carry the 0x100 bit. onValue
 * stores a state value, schedules a main-thread runnable the first time, and forwards Loaded and
 * Failed values to a StateListener. The remaining methods cover several separate paths: a guarded
 * acquire/release counter, autofill id creation, a regex match range, a scatter-table check, and
 * restore and save for a SavedStateStore.
 */
package app.net

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

import androidx.lifecycle.b0_2

import capture.CaptureCompat

import collection.ArrayVector

import executor.MainExecutor
import executor.TaskRunner

import modifier.ModifierNode

import androidx.compose.ui.node.DelegatingNode
import nodes.LayoutState
import nodes.LayoutTreeNode
import nodes.NodeDepthComparator
import nodes.NodeFunctions
import nodes.PositionAwareNode

import observers.StateListener

import provider.StateProvider

import runtime.TrackedKey

import saved.SavedStateStore

import scatter.ItemList
import scatter.ScatterTable

import state.Failed
import state.Loaded
import state.StateValue
import state.ValueSink

import tuples.KeyValuePair

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Matcher

class SavedStateController : ValueSink {

	@JvmField
	var owner: Any? = null

	@JvmField
	var delegate: Any? = null

	constructor(owner: Any?, delegate: Any?) {
		this.owner = owner
		this.delegate = delegate
	}

	constructor(owner: SavedStateStore) : this(owner, RegistryHolder().also { it.registry = owner })

	constructor()

	/**
	 * Kind 9 immediately pushes ValueSink.initial through onValue, and kind 10 prepares the table
	 * that checkMultiValue reads. Any other kind creates the node queue used by dispatchQueue.
	 */
	constructor(kind: Int) {
		when (kind) {
			9 -> {
				owner = b0_2()
				delegate = StateListener()
				onValue(ValueSink.initial)
			}
			10 -> {
				owner = ScatterTable()
				delegate = ScatterTable()
			}
			else -> owner = ArrayVector<LayoutTreeNode>(arrayOfNulls(16))
		}
	}

	constructor(runnable: Runnable) {
		owner =  runnable
		delegate =  CopyOnWriteArrayList<Any>()
		HashMap<Any, Any>()
	}

	/**
	 * Reuses the array cached in delegate, growing it to at least max(16, count), and walks the
	 * sorted queue from last to first.
	 */
	fun dispatchQueue() {
		val queue: ArrayVector<LayoutTreeNode> = owner as ArrayVector<LayoutTreeNode>
		queue.sort(NodeDepthComparator.instance)
		var count = queue.size
		var cachedNodes: Array<LayoutTreeNode?>? = delegate as Array<LayoutTreeNode?>?
		if (cachedNodes == null || cachedNodes.size < count) {
			cachedNodes = arrayOfNulls(maxOf(16, count))
		}
		// delegate is cleared during dispatch, so a nested call allocates its own array instead of
		// overwriting this one.
		this.delegate = null
		System.arraycopy(queue.content, 0, cachedNodes, 0, count)
		// The queue is cleared before any callbacks run, so nodes queued during dispatch stay for
		// the next drain.
		queue.clear()
		// Turns the size into the last index; an empty queue gives -1, so the loop is skipped.
		count--
		var index = count
		while (index >= 0) {
			val node: LayoutTreeNode = cachedNodes[index]!!
			if (node.needsDispatch) {
				dispatchNodeTree(node)
			}
			// Each slot is nulled so the cached array keeps no nodes once the drain finishes.
			cachedNodes[index] = null
			index--
		}
		this.delegate = cachedNodes
	}

	companion object {

		@JvmStatic
		fun dispatchNodeTree(node: LayoutTreeNode) {
			if (node.depth <= 0) return

			if (node.layoutDelegate.layoutState == LayoutState.Idle
				&& !node.measurePending()
				&& !node.layoutPending()
				&& !node.deactivated
				&& node.isPlaced()
			) {
				val head = node.nodeChain.head
				// 0x100 marks nodes that want position callbacks
				if ((head.aggregateKinds and 0x100) != 0) {
					var observedNode: ModifierNode? = head
					while (observedNode != null) {
						if ((observedNode.kinds and 0x100) != 0) {
							var pending: ModifierNode? = observedNode
							var multiDelegates: ArrayVector<ModifierNode>? = null
							while (pending != null) {
								if (pending is PositionAwareNode) {
									// 256 is the same bit as 0x100.
									pending.onPositioned(NodeFunctions.requireCoordinator(pending, 256))
								} else if ((pending.kinds and 0x100) != 0 && pending is DelegatingNode) {
									var delegatedNode: ModifierNode? = pending.firstDelegate
									var count = 0
									while (delegatedNode != null) {
										if ((delegatedNode.kinds and 0x100) != 0) {
											count++
											if (count == 1) {
												pending = delegatedNode
											} else {
												if (multiDelegates == null) {
													multiDelegates = ArrayVector(arrayOfNulls(16))
												}
												if (pending != null) {
													multiDelegates.add(pending)
													pending = null
												}
												multiDelegates.add(delegatedNode)
											}
										}
										delegatedNode = delegatedNode.child
									}
									if (count == 1) {
										continue
									}
								}
								pending = NodeFunctions.pop(multiDelegates)
							}
						}
						// aggregateKinds covers the rest of the chain, so once it lacks the bit,
						// no later node needs visiting.
						if ((observedNode.aggregateKinds and 0x100) == 0) break
						observedNode = observedNode.child
					}
				}
			}

			node.needsDispatch = false
			val children: ArrayVector<LayoutTreeNode> = node.children()
			val content = children.content
			val size: Int = children.size
			for (i: Int in 0 until size) {
				dispatchNodeTree(content[i] as LayoutTreeNode)
			}
		}
	}

	/**
	 * The swap runs under obj.a. Only a value that replaces b0_2.h posts obj.g to the main thread,
	 * through a handler created once under double-checked locking. Later values only replace
	 * obj.d.
	 */
	fun onValue(value: StateValue) {
		val obj = owner as b0_2

		val wasUnset: Boolean = synchronized(obj.a) {
			val e = obj.d
			obj.d = value
			e === b0_2.h
		}
		if (wasUnset) {
			val runner = TaskRunner.getInstance()
			val runnable = obj.g
			val mainExecutor = runner.mainExecutor
			if (mainExecutor.handler == null) {
				synchronized(mainExecutor.lock) {
					if (mainExecutor.handler == null) {
						mainExecutor.handler = MainExecutor.createHandler(Looper.getMainLooper())
					}
				}
			}
			mainExecutor.handler.post(runnable)
		}
		// Values that are neither Loaded nor Failed are stored without notifying the listener.
		if (value is Loaded) {
			(delegate as StateListener).onLoaded(value)
		} else if (value is Failed) {
			(delegate as StateListener).onFailed(value.detail)
		}
	}

	/**
	 * Refuses while the flag is set; otherwise it raises the counter that release lowers.
	 */
	fun tryAcquire(): Boolean {
		synchronized(this) {
			if ((delegate as AtomicBoolean).get()) {
				return false
			}
			(owner as AtomicInteger).incrementAndGet()
			return true
		}
	}

	/**
	 * Returns null below API 29; otherwise the view's own autofill id is the parent of the new id.
	 */
	fun createAutofillId(id: Long): AutofillId? {
		if (Build.VERSION.SDK_INT < 29) return null
		return CaptureCompat.newAutofillId(owner as ContentCaptureSession?,
			(delegate as View).autofillId, id
		)
	}

	fun getMatchRange(): IntRange {
		val matcher: Matcher = owner as Matcher
		// The range excludes the end, so a match with start 3 and end 7 yields 3..6.
		return matcher.start() until matcher.end()
	}

	/**
	 * Removes the entry even when it throws. An absent entry or an empty ItemList passes, while
	 * any other value throws ClassCastException.
	 */
	fun checkMultiValue(key: TrackedKey) {
		val value: Any? = (delegate as ScatterTable).remove(key)
		if (value != null) {
			if (value !is ItemList) {
				throw ClassCastException()
			}
			val items = value.items
			if (value.size > 0) {
				// a stored element never fits the expected value type
				items[0]!!
				throw ClassCastException()
			}
		}
	}

	/**
	 * The decrement is kept even when it drops below zero; for example, one tryAcquire followed by
	 * two releases reaches -1 and throws.
	 */
	fun release() {
		synchronized(this) {
			(owner as AtomicInteger).decrementAndGet()
			if ((owner as AtomicInteger).get() >= 0) return
		}
		throw IllegalStateException("Unbalanced call to unblock() detected.")
	}

	/**
	 * Attaches the store first, then refuses to run a second time or once the lifecycle check
	 * against STARTED holds. Only the nested bundle under the registry key is kept, and restored
	 * becomes true even when that bundle is absent.
	 */
	fun performRestore(savedState: Bundle?) {
		val store = owner as SavedStateStore

		val lifecycle = store.owner
		if (!store.attached) {
			store.attach()
		}
		check(!lifecycle.g().c.a(androidx.lifecycle.q_2.STARTED)) { "performRestore cannot be " +
				"called when owner is ${lifecycle.g().c}"
		}
		check(!store.restored) { "SavedStateRegistry was already restored." }
		store.restoredState = if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
			SharedFunctions.requireBundle(
				"androidx.lifecycle.BundlableSavedStateRegistry.key", savedState
			)
		} else null
		store.restored = true
	}

	/**
	 * Starts from the restored bundle so entries no provider rewrites are kept, while each
	 * provider overwrites its own key under store.lock.
	 */
	fun performSave(outBundle: Bundle) {
		val store = owner as SavedStateStore

		val components = arrayOf<KeyValuePair>()
		val bundledValues: Bundle = AppFunctions.bundleOf(*components)
		store.restoredState?.let { bundledValues.putAll(it) }

		synchronized(store.lock) {
			for (keyedProvider in store.providers) {
				val key = keyedProvider.key as String
				val providedValues: Bundle = (keyedProvider.value as StateProvider).saveState()
				bundledValues.putBundle(key, providedValues)
			}
		}

		// An empty result leaves outBundle untouched.
		if (!bundledValues.isEmpty) {
			outBundle.putBundle(
				"androidx.lifecycle.BundlableSavedStateRegistry.key",
				bundledValues
			)
		}
	}

}
