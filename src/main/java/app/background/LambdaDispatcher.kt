/*
 * Packs many small deferred actions into one callable object. The opcode chosen at construction
 * picks a branch in invoke, and that branch casts the payload to the type it needs. Callers build
 * an instance from a code and an argument, then invoke it with no arguments. They get back the
 * branch's result, Unit for side-effect-only branches, or null. Nothing is kept besides those two
 * fields, so repeated calls redo the same work on the same payload, and a payload of the wrong
 * type fails only when invoke casts it.
 */
package app.background

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import common.EmptyResult
import common.ResourceCloser
import compat.ActivityOptionsHelper
import config.ConfigBuilder
import config.ConfigSource
import database.DatabaseConfig
import database.DatabaseOpenHelper
import drawing.ShaderModel
import filters.ComponentHolder
import filters.ComponentState
import filters.EffectNode
import filters.FilterViewModel
import geometry.TextOffset
import geometry.TextPoint
import input.InputConnectionHolder
import input.InputViewHolder
import java.io.File
import java.util.Arrays
import java.util.concurrent.Callable
import motion.AnimationRunner
import motion.ReminderScheduler
import nodes.TreeNode
import nodeutil.PreferenceLoader
import observation.ScopeMap
import observation.SlotRegistry
import app.coroutines.PermissionRequest
import providers.ProviderHolder
import saveable.LazyBundleHolder
import saveable.LazyValueCollector
import savedstate.BundleBuilder
import scopes.ScopeHolder
import session.SessionHolder
import settings.ConfigRegistry
import shaders.ShaderState
import shading.PaintSource
import shading.ShaderHolder
import sources.SourceProvider
import sources.SourceWrapper
import tasks.BackgroundTask
import toolbar.ToolbarState
import uikit.LambdaBrush
import uikit.SavedStateHolder
import viewstate.ViewModelState
import work.SchedulerTask
import work.WorkScheduler

/** Runs one of several small actions on [payload], chosen by [opcode]. */
class LambdaDispatcher(@JvmField val opcode: Int, @JvmField val payload: Any?) : () -> Any? {

   /**
    * Fixes the opcode at 7, so invoke returns this paint's shader; the size argument is not kept.
    */
   constructor(paint: PaintSource, size: Long) : this(7, paint)

   override fun invoke(): Any? {
      // Opcodes 0 to 28 have their own branches; any other value, negative ones included, runs the
      // payload as a BackgroundTask.
      return when (opcode) {
         0 -> (payload as ViewModelHolder).currentState().value
         1 -> {
            val registry = payload as ConfigRegistry
            // The entries come from the shared ConfigRegistry.allEntries, not from the payload,
            // and only keys in this registry's enabledKeys survive, in source order. Example:
            // entries {a=1, b=2, c=3} with enabledKeys {a, c} give {a=1, c=3}.
            val value = ConfigRegistry.allEntries.value as Map<*, *>
            val map = LinkedHashMap<Any?, Any?>()
            for (entry in value.entries) {
               if (registry.enabledKeys.contains(entry.key)) {
                  map[entry.key] = entry.value
               }
            }
            map
         }
         // Returns the payload unchanged once the cast confirms its type.
         2 -> payload as TextPoint
         3 -> {
            val state = payload as ViewModelState
            // Writes the negation of the current checked flag, so each invocation flips the toggle
            // once.
            state.toggleState.update(!state.checked)
            Unit
         }
         4 -> {
            val scheduler = payload as WorkScheduler
            // Hands a new SchedulerTask, bound to this scheduler with argument 0, to the
            // scheduler's own executor; the branch returns without waiting for it.
            scheduler.executor().execute(SchedulerTask(scheduler, 0))
            Unit
         }
         5 -> (payload as SavedStateHolder).snapshot()
         6 -> LambdaBrush(payload as ShaderState, 0.0f)
         7 -> (payload as ShaderHolder).shader
         8 -> {
            val model = payload as ShaderModel
            val drawSize = model.drawSize
            val shader: Shader?
            // no shader for the sentinel or an empty size
            if ((drawSize.value as TextOffset).packedValue == 9205357640488583168L
               || TextOffset.isEmpty((drawSize.value as TextOffset).packedValue)) {
               shader = null
            } else {
               val holder = model.shaderHolder
               val packedSize = (drawSize.value as TextOffset).packedValue
               shader = holder.shader
            }
            shader
         }
         9 -> {
            val config = payload as DatabaseConfig
            val name = config.name
            val helper: SQLiteOpenHelper
            // The file is placed under the no-backup directory only when a name exists and the
            // config asks for it; otherwise the configured name, possibly null, goes to the helper
            // unchanged.
            if (name != null && config.useNoBackupDirectory) {
               val context = config.context
               val noBackupFilesDir = context.noBackupFilesDir
               val file = File(noBackupFilesDir, name)
               val helperContext = config.context
               val absolutePath = file.absolutePath
               val factory = SimpleLambda(17)
               val callback = config.callback
               val allowDataLoss = config.allowDataLossOnRecovery
               helper = DatabaseOpenHelper(helperContext, absolutePath, factory, callback, allowDataLoss)
            } else {
               val context = config.context
               val databaseName = config.name
               val factory = SimpleLambda(17)
               val callback = config.callback
               val allowDataLoss = config.allowDataLossOnRecovery
               helper = DatabaseOpenHelper(context, databaseName, factory, callback, allowDataLoss)
            }
            // Write-ahead logging is set after construction on both paths, before the helper is
            // returned.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
         }
         10 -> (payload as SessionHolder).currentSession()
         11 -> {
            (payload as ResourceCloser).close()
            Unit
         }
         12 -> {
            val actionIntent = (payload as RemoteAction).actionIntent
            // On API 34 and later the intent is sent with options from ActivityOptionsHelper and a
            // cancelled intent is only logged; on older versions it is sent without options and a
            // CanceledException reaches the caller.
            if (Build.VERSION.SDK_INT >= 34) {
               try {
                  actionIntent.send(ActivityOptionsHelper.configureOptions(ActivityOptions.makeBasic()).toBundle())
               } catch (error: PendingIntent.CanceledException) {
                  Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + error)
               }
            } else {
               actionIntent.send()
            }
            Unit
         }
         13 -> {
            val collector = payload as LazyValueCollector
            val saver = collector.saver
            val value = collector.value
            // The saver only ever receives a non-null value; an unset value throws instead of
            // saving null.
            if (value == null) {
               throw IllegalArgumentException("Value should be initialized")
            }
            saver.save(collector, value)
         }
         14 -> {
            val saver = (payload as LazyBundleHolder).saver
            if (saver != null) {
               // Starts from an empty Bundle built from a zero-length pair array and lets the
               // saver fill it; both a missing saver and a bundle left empty yield null.
               val bundle: Bundle = BundleBuilder.create(Arrays.copyOf(arrayOfNulls<Pair<String, Any?>>(0), 0))
               saver.saveInto(bundle)
               if (!bundle.isEmpty()) {
                  return bundle
               }
            }
            null
         }
         15 -> {
            val node: TreeNode = payload as ConfigSource
            // Only an attached node is resolved; a detached one gets the shared EMPTY result.
            if (node.attached) ConfigBuilder.resolve(node) else EmptyResult.EMPTY
         }
         16 -> {
            val registry = payload as SlotRegistry
            // The flush repeats while hasPending reports more work, so changes recorded during one
            // pass go out in a later pass.
            do {
               synchronized(registry.lock) {
                  // The flush runs while holding the lock, and JVM monitors are reentrant, so this
                  // flag is what stops a call made from inside an onChanged callback from starting
                  // a nested flush; such a call skips the body and only re-checks hasPending.
                  if (!registry.sending) {
                     registry.sending = true
                     try {
                        val scopes = registry.scopes
                        val content = scopes.items
                        val size = scopes.size
                        for (i in 0 until size) {
                           val scopeMap = content[i] as ScopeMap
                           val invalidated = scopeMap.invalidated
                           val onChanged = scopeMap.onChanged
                           val elements = invalidated.elements
                           val metadata = invalidated.metadata
                           // A metadata array shorter than two words leaves lastIndex negative and
                           // skips the scan.
                           val lastIndex = metadata.size - 2
                           if (lastIndex >= 0) {
                              var index = 0
                              // each metadata word packs eight slot bytes; a byte below 0x80 marks a filled slot
                              while (true) {
                                 var word = metadata[index]
                                 // A word that fails this mask test is passed over whole, without
                                 // the per-slot loop.
                                 if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                    // count is 8 for every word before lastIndex and 7 for the
                                    // word at lastIndex, since only there does the shifted sign
                                    // bit become 1; the break below then ends the scan.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                       if ((word and 0xffL) < 128L) {
                                          // Slot s of word index maps to element index * 8 + s;
                                          // word 2, slot 3 is element 19.
                                          onChanged.onResult(elements[(index shl 3) + slot])
                                       }
                                       word = word shr 8
                                    }
                                    if (count != 8) {
                                       break
                                    }
                                 }
                                 if (index == lastIndex) {
                                    break
                                 }
                                 index++
                              }
                           }
                           // Each scope's invalidated set is cleared right after its callbacks
                           // run, so a value is reported once per pass.
                           invalidated.clear()
                        }
                     } finally {
                        // Reset in finally so a throwing callback cannot leave the registry marked
                        // as sending and block later flushes.
                        registry.sending = false
                     }
                  }
               }
            } while (registry.hasPending())
            Unit
         }
         17 -> {
            // The service is looked up by its string name through the view's context; a null
            // result fails the cast with an exception.
            val systemService = ((payload as InputViewHolder).view as View).context.getSystemService("input_method")
            systemService as InputMethodManager
         }
         18 -> {
            val view = (payload as InputConnectionHolder).view
            // fullEditor is false, so the connection does not act as a full text editor for the
            // view.
            BaseInputConnection(view, false)
         }
         19 -> {
            val toolbar = payload as ToolbarState
            // The cached layout is dropped first, then measure, placement and drawing are
            // refreshed in that order; the branch always returns true.
            toolbar.layoutCache = null
            PreferenceLoader.refreshMeasure(toolbar)
            PreferenceLoader.refreshPlacement(toolbar)
            PreferenceLoader.refreshDrawing(toolbar)
            true
         }
         20 -> (payload as Array<Any?>).iterator()
         21 -> SourceWrapper(payload as SourceProvider)
         22 -> AnimationRunner.start((payload as ScopeHolder).currentScope())
         23 -> {
            val scheduler = payload as ReminderScheduler
            val holder = scheduler.holder
            // With no holder lastValue becomes 0; otherwise the duration is converted to Long,
            // truncating any fraction, so 2.9 becomes 2.
            scheduler.lastValue = if (holder != null) (holder.duration.value as Number).toLong() else 0L
            Unit
         }
         24 -> {
            (payload as (Any?) -> Any?)(null)
            Unit
         }
         25 -> {
            val request = payload as PermissionRequest
            val permissions = arrayOf(
               "android.permission.ACCESS_FINE_LOCATION",
               "android.permission.ACCESS_COARSE_LOCATION"
            )
            val launcher = request.launcherRef.launcher
            val result: Unit?
            if (launcher != null) {
               val registry = launcher.registry
               val requestCodes = registry.requestCodes
               val launchedKeys = registry.launchedKeys
               val key = launcher.key
               val code = requestCodes[key]
               val contract = launcher.contract
               // A key with no request code was never registered with this registry, so launch
               // throws before anything is dispatched.
               if (code == null) {
                  val message = ("Attempting to launch an unregistered ActivityResultLauncher with contract "
                     + contract + " and input " + permissions
                     + ". You must ensure the ActivityResultLauncher is registered before calling launch().")
                     .toString()
                  throw IllegalStateException(message)
               }
               val requestCode = (code as Number).toInt()
               // The key is marked launched before dispatch and removed again if dispatch throws,
               // so a failed launch leaves no launched key behind; the exception is then rethrown.
               launchedKeys.add(key)
               try {
                  registry.dispatch(requestCode, contract, permissions)
               } catch (error: Exception) {
                  launchedKeys.remove(key)
                  throw error
               }
               result = Unit
            } else {
               result = null
            }
            // A missing launcher throws here rather than returning quietly.
            if (result == null) {
               throw IllegalStateException("Launcher has not been initialized")
            }
            Unit
         }
         26 -> {
            val node = payload as EffectNode
            // The holder stored under FilterViewModel.KEY becomes the node's config, and the
            // node's state is rebuilt from its context, scale, packedValue and scope, or set to
            // null when there is no holder.
            val holder = PreferenceLoader.readValue(node, FilterViewModel.KEY) as ComponentHolder?
            node.config = holder
            val state: ComponentState?
            if (holder != null) {
               state = ComponentState(holder.context, holder.scale, holder.packedValue, holder.scope)
            } else {
               state = null
            }
            node.state = state
            Unit
         }
         27 -> (payload as ProviderHolder).provider().resolve()
         // Runs the callable on the calling thread and returns its result; any exception it throws
         // leaves invoke unchanged.
         28 -> (payload as Callable<*>).call()
         else -> {
            (payload as BackgroundTask).run()
            Unit
         }
      }
   }
}
