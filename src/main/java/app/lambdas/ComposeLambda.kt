/*
 * Implements one zero-argument function object whose behaviour is chosen by an integer kind fixed
 * at construction, applied to a single captured value. The caller pairs a kind with a captured
 * object of the type that branch expects. invoke then casts the object and either runs a side
 * effect (invalidation, remeasure requests, cancellation, toggling, dispatch) or returns a
 * computed value. No state is shared between instances beyond what the captured object carries.
 */
package app.lambdas

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.Phase
import checks.Preconditions
import collection.ChildList
import coroutines.ScopeUtils
import dimens.DpSizes
import dispatch.DispatchOwner
import dispatch.Runner
import drawing.Holder
import drawing.Source
import geometry.Sizes
import input.InputHost
import items.Item
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import layout.Entry
import layout.Provider
import metrics.Api30Calculator
import metrics.Api34Calculator
import metrics.LegacyCalculator
import navigation.GraphInflater
import navigation.NavArgs
import navigation.Route
import node.Nodes
import node.Session
import platform.ComposerHolder
import platform.Owner
import platform.SizePair
import platform.ViewOwner
import popup.PopupState
import screen.ScreenDensities
import settings.Config
import settings.Request
import settings.Toggle
import slots.Slot
import state.ReminderScheduler
import store.ManagedStore
import text.TextPoint
import transition.ValueHolder
import unit.IntSizes
import vector.ItemVector
import widget.ViewRef
import widget.Widgets
import window.WindowDefaults

class ComposeLambda(
  @JvmField val kind: Int,
  @JvmField val captured: Any?,
) : Lambda<Any?>(0), () -> Any? {

  /**
   * A bare supplier always gets kind 4, so invoking it calls the supplier and substitutes an empty
   * list when that call throws SSLPeerUnverifiedException.
   */
  constructor(supplier: () -> Any?) : this(4, supplier)

  /**
   * Each branch casts captured to its own expected type, so pairing a kind with the wrong object
   * throws ClassCastException. Any kind outside 0..25 falls to the last branch, which treats
   * captured as an Array<Slot>.
   */
  override fun invoke(): Any? =
    when (kind) {
      0 -> {
        val f = captured as FacilityStore
        f.updateSignal.value = Unit
        Unit
      }
      1 -> {
        val ref = captured as ViewRef
        (ref.target as View).context.getSystemService("input_method") as InputMethodManager
      }
      2 -> {
        val host = captured as InputHost
        BaseInputConnection(host.view, false)
      }
      3 -> captured as List<*>
      4 -> {
        try {
          (captured as () -> Any?)() as List<*>
        } catch (_: SSLPeerUnverifiedException) {
          emptyList<Any?>()
        }
      }
      5 -> {
        val f = captured as Holder
        f.value
      }
      6 -> {
        val s = captured as Source
        s.resolve()
      }
      7 -> {
        val f = captured as Entry
        // The handle is invalidated only while active is false, and is skipped when there is no
        // handle.
        if (!(f.active.value as Boolean)) {
          f.handle?.invalidate()
        }
        Unit
      }
      8 -> {
        val f = captured as Provider
        val state = f.get()
        val root = state.root
        val size = ((root.children() as ChildList).content as ItemVector).size
        // The dirty marking and remeasure happen only when the recorded child count disagrees with
        // the root's current child vector size.
        if (state.childCount != size) {
          val map = state.entries
          val values = map.values
          val metadata = map.metadata
          // A metadata array of length 1 or less gives a negative lastIndex, so the scan is
          // skipped entirely.
          val lastIndex = metadata.size - 2
          if (lastIndex >= 0) {
            var i = 0
            // Walks the open-addressing metadata words and marks every occupied slot dirty
            while (true) {
              var word = metadata[i]
              if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // For every word before the last, i - lastIndex is negative, its inverse is
                // non-negative and the shift gives 0, so count is 8; at i == lastIndex the inverse
                // is -1, the shift gives 1, and count is 7.
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                  if ((word and 0xffL) < 128L) {
                    (values[(i shl 3) + j] as Entry).dirty = true
                  }
                  word = word shr 8
                }
                // A partial word only occurs at the last index, so the scan stops there.
                if (count != 8) {
                  break
                }
              }
              if (i == lastIndex) {
                break
              }
              i++
            }
          }
          // Roots with a lookahead root get a lookahead remeasure; others get a plain remeasure.
          // In both cases the request is skipped when one is already pending.
          if (root.lookaheadRoot != null) {
            if (!root.layoutState.lookaheadPending) {
              Session.requestLookaheadRemeasure(root, false, 7)
            }
          } else if (!root.isMeasurePending()) {
            Session.requestRemeasure(root, false, 7)
          }
        }
        Unit
      }
      9 -> {
        val state = (captured as Session).layoutState
        state.measurePass.childrenDirty = true
        val lookahead = state.lookaheadPass
        // The lookahead pass exists only for some nodes, so it is marked only when present.
        if (lookahead != null) {
          lookahead.childrenDirty = true
        }
        Unit
      }
      10 -> captured as TextPoint
      11 -> {
        val c = captured as Owner
        ScopeUtils.cancel(c.scope, null)
        Unit
      }
      12 -> Unit
      13 -> {
        val view = (captured as ViewOwner).view
        if (IntSizes.areEqual(0L, 0L)) {
          val context = view.context
          // Unwraps the context until an Activity, InputMethodService or Application is found
          var current: Context? = context
          // The loop stops on the first Activity, InputMethodService or Application. Reaching a
          // non-wrapper, or a wrapper with a null base context, leaves current null and selects
          // the configuration-based fallback.
          while (true) {
            if (current is ContextWrapper) {
              if (current is Activity || current is InputMethodService || current is Application) {
                break
              }
              val wrapper = current
              if (wrapper.baseContext != null) {
                current = wrapper.baseContext
                continue
              }
            }
            current = null
            break
          }
          if (current != null) {
            val config = WindowDefaults.config
            val contextWrapper = current as ContextWrapper
            val sdk = Build.VERSION.SDK_INT
            // The metrics calculator is picked by SDK level: 34 and above, 30 to 33, or older.
            val metrics = (if (sdk >= 34) Api34Calculator.instance else if (sdk >= 30) Api30Calculator.instance else LegacyCalculator.instance)
              .computeMetrics(contextWrapper, config.options)
            val width = metrics.bounds().width()
            // Width goes in the high 32 bits and height in the low 32; for example, 1080 by 2340
            // packs as (1080 shl 32) or 2340.
            val pxSize = (0xffffffffL and metrics.bounds().height().toLong()) or (width.toLong() shl 32)
            val dpSize = ScreenDensities.fromContext(current).toDpSize(Sizes.toSize(pxSize))
            SizePair(pxSize, dpSize)
          } else {
            val configuration = context.resources.configuration
            val density = ScreenDensities.fromContext(context)
            val dpSize = DpSizes.of(configuration.screenWidthDp, configuration.screenHeightDp)
            val scaled = density.toPxSize(dpSize)
            // The scaled size packs two floats as raw bits. Each half is unpacked, truncated to
            // Int and repacked in the same width-high, height-low layout.
            val width = Float.fromBits((scaled shr 32).toInt()).toInt()
            val pxSize = (Float.fromBits((scaled and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL) or (width.toLong() shl 32)
            SizePair(pxSize, dpSize)
          }
        } else {
          // This branch reports a zero pixel size, with the dp size derived from that zero size.
          val dpSize = ScreenDensities.fromContext(view.context).toDpSize(Sizes.toSize(0L))
          SizePair(0L, dpSize)
        }
      }
      14 -> {
        val f = captured as ComposerHolder
        val store = f.host.store as ManagedStore
        // A released store is left alone. Entering an already-entered store fails, and entered is
        // set only after onEnter returns.
        if (!store.released) {
          if (store.entered) {
            Preconditions.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
          }
          store.onEnter()
          store.entered = true
        }
        Unit
      }
      15 -> {
        val f = captured as PopupState
        // Yields true only when the parent placement exists and is attached and the popup content
        // size is known.
        PopupState.parentPlacement(f)?.takeIf { it.isAttached() } != null && f.popupContentSize_bOM6tXw != null
      }
      16 -> {
        val f = captured as ValueHolder
        val current = f.transitionState.currentState()
        val postExit = Phase.PostExit
        // True only when both the current and the target phase are PostExit.
        current == postExit && f.target.value == postExit
      }
      17 -> {
        val f = captured as DispatchOwner
        f.flush()
        Unit
      }
      18 -> {
        val enabled = (captured as Toggle).enabled
        // Flips the stored Boolean; a non-Boolean value fails the cast.
        enabled.value = !(enabled.value as Boolean)
        Unit
      }
      19 -> {
        Nodes.invalidate(captured as Request)
        Unit
      }
      20 -> (captured as ReminderScheduler).value as Config
      21 -> {
        val r = captured as Runner
        r.run()
        // Always reports true once run returns.
        true
      }
      22 -> {
        captured as NavArgs
        GraphInflater()
      }
      23 -> {
        val f = captured as String
        Route(f)
      }
      24 -> Widgets.fromContext(captured as Context)
      25 -> {
        val f = captured as PositionDispatcher
        // Pending is cleared before dispatching, and the trace section is closed in finally even
        // when dispatch throws.
        f.pending = null
        Trace.beginSection("OnPositionedDispatch")
        try {
          f.dispatch()
        } finally {
          Trace.endSection()
        }
        Unit
      }
      else -> arrayOfNulls<Item>((captured as Array<Slot>).size)
    }
}
