/*
 * Adapts one untyped target object to several unrelated interfaces, with kind recording which
 * constructor or role produced it. Each method casts target to the type it needs: a map Style for
 * layer and source access, a leveled logger for the log methods, a Class or Constructor for
 * creating instances, a list of constraint controllers for work checks, a state flow of int
 * counters for table versions, or the main activity for splash-screen theming. Calling a method
 * meant for another role fails at the cast, so each instance must only be used through the methods
 * that match its target.
 */
package x4

import android.content.res.Resources
import android.util.TypedValue
import com.evvador.app.MainActivity
import com.evvador.app.R
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.flow.MutableStateFlow
import org.maplibre.android.maps.Style
import org.maplibre.android.style.sources.CustomGeometrySource
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.android.style.sources.ImageSource
import org.maplibre.android.style.sources.RasterDemSource
import org.maplibre.android.style.sources.RasterSource
import org.maplibre.android.style.sources.VectorSource

open class n_2 : xa.h_2, da.a_2, z6.o_2 {

    constructor() {
        // No target, so every log method drops its message because the null check fails.
        kind = 2
        target = null
    }

    constructor(capacity: Int) {
        kind = 0
        // One counter per table index, all starting at zero; increment copies with the same
        // length, so capacity stays fixed for the life of the flow.
        target = MutableStateFlow(IntArray(capacity))
    }

    constructor(trackers: z5.k_2) {
        kind = 1
        // This order sets the order in which areAllConstraintsMet checks controllers and names
        // them in its log line; trackers.c backs four controllers, the other tracker fields one
        // each.
        val list = listOf<y5.c_2>(
            y5.a_2(trackers.a, 0),
            y5.a_2(trackers.b),
            y5.a_2(trackers.d, 4),
            y5.a_2(trackers.c, 2),
            y5.a_2(trackers.c, 3),
            y5.e_2(trackers.c),
            y5.d_2(trackers.c),
        )
        target = list
    }

    /**
     * q reads this: 5 means target is a Class built without running a constructor, and any other
     * value means target is a no-argument Constructor.
     */
    val kind: Int
    var target: Any?

    override fun a(): List<ua.k_2> {
        val layers = (target as Style).layers
        val list = ArrayList<ua.k_2>(layers.size)

        // Layers are wrapped in iteration order, so the result keeps the style's layer order.
        for (layer in layers) {
            list.add(ua.k_2(layer))
        }

        return list
    }

    override fun b(tag: String, msg: String, tr: Throwable?) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Debug) {
            logger.i(g6.k_2.Debug, tag, msg, tr)
        }
    }

    override fun c(source: wa.e_2) {
        val style = target as Style
        // The wrapper's b() supplies the platform source object that Style.i receives.
        style.i(source.b())
    }

    override fun d(source: wa.e_2) {
        val style = target as Style
        style.d(source.b())
    }

    override fun e(): List<wa.e_2> {
        val iterable = (target as Style).sources
        val arraylist = ArrayList<wa.e_2>(iterable.size)
        for (element in iterable) {
            // Chooses a wrapper by the source's runtime class, tested in this order; for example a
            // RasterDemSource becomes wa.a_2 with code 2, GeoJsonSource alone gets wa.d_2, and any
            // unlisted type falls through to code 4.
            val sw: wa.e_2 = when (element) {
                is VectorSource -> wa.a_2(element, 5)
                is GeoJsonSource -> wa.d_2(element)
                is RasterSource -> wa.a_2(element, 3)
                is ImageSource -> wa.a_2(element, 1)
                is RasterDemSource -> wa.a_2(element, 2)
                is CustomGeometrySource -> wa.a_2(element, 0)
                else -> wa.a_2(element, 4)
            }
            arraylist.add(sw)
        }
        return arraylist
    }

    override fun f(tag: String, msg: String) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Warn) {
            logger.i(g6.k_2.Warn, tag, msg, null)
        }
    }

    override fun g(layer: ua.h_2) {
        val style = target as Style
        style.a(layer.b())
    }

    override fun h(tag: String, msg: String, tr: Throwable?) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Warn) {
            logger.i(g6.k_2.Warn, tag, msg, tr)
        }
    }

    override fun i(id: String?, layer: ua.h_2) {
        val style = target as Style
        // id may be null and is forwarded unchanged to Style.b along with the unwrapped layer.
        style.b(layer.b(), id)
    }

    override fun j(tag: String, msg: String) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Info) {
            logger.i(g6.k_2.Info, tag, msg, null)
        }
    }

    override fun k(tag: String, msg: String) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Error) {
            logger.i(g6.k_2.Error, tag, msg, null)
        }
    }

    override fun l(tag: String, msg: String) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Verbose) {
            logger.i(g6.k_2.Verbose, tag, msg, null)
        }
    }

    override fun m(tag: String, msg: String, tr: Throwable?) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Info) {
            logger.i(g6.k_2.Info, tag, msg, tr)
        }
    }

    override fun n(layer: ua.h_2) {
        val style = target as Style
        style.h(layer.b())
    }

    override fun o(tag: String, msg: String, tr: Throwable?) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Error) {
            logger.i(g6.k_2.Error, tag, msg, tr)
        }
    }

    override fun p(tag: String, msg: String, tr: Throwable) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Verbose) {
            logger.i(g6.k_2.Verbose, tag, msg, tr)
        }
    }

    override fun q(): Any? {
        when (kind) {
            5 -> {
                // Instantiates the class without calling any constructor
                val type = target as Class<*>
                // Any failure from the allocator is rewrapped with the target type in the message.
                try {
                    return z6.w_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                                ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    // newInstance is called with no arguments, so target must be a no-argument
                    // constructor.
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" +
                                c7.c_2.b(constructor) +
                                "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // The exception thrown inside the constructor becomes the cause, not the
                    // reflection wrapper, so the real error shows in the stack trace.
                    throw RuntimeException(
                        "Failed to invoke constructor '" +
                                c7.c_2.b(constructor) +
                                "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e
                    )
                }
            }
        }
    }

    override fun r(tag: String, msg: String) {
        val logger = target as g6.j_2?
        if (logger != null && (logger.a_3 as g6.e_2).a <= g6.k_2.Debug) {
            logger.i(g6.k_2.Debug, tag, msg, null)
        }
    }

    override fun s(id: String?, layer: ua.h_2) {
        val style = target as Style
        style.c(layer.b(), id)
    }

    /**
     * Returns true only when no controller both applies to the spec and currently holds it back.
     */
    fun areAllConstraintsMet(workSpec: b6.p_2): Boolean {
        // Controllers that apply to this work and currently hold it back
        val constrained = ArrayList<y5.c_2>()
        for (item in target as List<*>) {
            val controller = item as y5.c_2
            // A controller counts if it applies to this spec and the tracker value it reads now
            // through a.c() is constraining; the value is read on each call, so the answer can
            // change between calls.
            if (controller.b(workSpec) && controller.c(controller.a.c())) {
                constrained.add(controller)
            }
        }
        if (!constrained.isEmpty()) {
            s5.s_2.d().a(
                x5.h_2.a,
                "Work " + workSpec.a + " constrained by " + constrained.joinToString { it.javaClass.simpleName }
            )
        }
        // For example, one applicable controller whose tracker value is not constraining plus six
        // that do not apply gives an empty list and true.
        return constrained.isEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collect(collector: f0.a0_2): Nothing =
        (target as MutableStateFlow<IntArray>).collect(collector)

    @Suppress("UNCHECKED_CAST")
    fun increment(tableIds: Set<Int>) {
        // An empty set returns without touching the flow, so collectors see no emission.
        if (!tableIds.isEmpty()) {
            val versions = target as MutableStateFlow<IntArray>
            // Retries until compareAndSet succeeds, so concurrent increments are not lost; a fresh
            // array is built on each attempt so the array already published is never changed in
            // place and the new reference counts as a new value.
            do {
                val current = versions.value
                val updated = IntArray(current.size)
                for (i in current.indices) {
                    // Ids outside the array are ignored: current [0, 3, 1] with tableIds {1, 5}
                    // becomes [0, 4, 1].
                    updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                }
            } while (!versions.compareAndSet(current, updated))
        }
    }

    fun install() {
        // One TypedValue serves as scratch for every lookup, and each resolveAttribute overwrites
        // what the previous one stored.
        val value = TypedValue()
        val theme = (target as MainActivity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, value, true)
        // value is passed only as a buffer; the callee resolves its own attribute into it.
        setPostSplashScreenTheme(theme, value)
    }

    fun setPostSplashScreenTheme(theme: Resources.Theme, value: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            val resourceId = value.resourceId
            // A resource id of 0 means no theme resource was found, so the current theme stays.
            if (resourceId != 0) {
                (target as MainActivity).setTheme(resourceId)
            }
        }
    }

    /**
     * The other constructors fix kinds 0, 1 and 2; this one takes any kind and target, such as 5
     * with a Class.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
}
