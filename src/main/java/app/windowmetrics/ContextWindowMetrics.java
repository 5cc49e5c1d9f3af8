/*
 * Reads current window bounds and density from WindowManager.getCurrentWindowMetrics and packs
 * them into WindowMetricsData. The density also comes from WindowMetrics, unlike
 * LegacyWindowMetrics, which reads it from resources. The class has no state, so both static
 * instances behave the same.
 */
package app.windowmetrics;

import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.WindowManager;
import android.view.WindowMetrics;

import layout.WindowMetricsData;
import kotlin.jvm.internal.Intrinsics;

public final class ContextWindowMetrics implements DensityCompatHelper, WindowMetricsProvider {

    public static final ContextWindowMetrics DEFAULT = new ContextWindowMetrics();

    public static final ContextWindowMetrics SECOND_INSTANCE = new ContextWindowMetrics();

    @Override
    public WindowMetricsData computeWindowMetrics(ContextWrapper wrapper, DensityCompatHelper densityCompatHelper) {
        Intrinsics.checkNotNullParameter(densityCompatHelper, "densityCompatHelper");
        // A UI context asks its own window manager. Any other context falls back to the
        // application context's window manager.
        WindowManager wm = wrapper.isUiContext() ? (WindowManager) wrapper.getSystemService(WindowManager.class) : (WindowManager) wrapper.getApplicationContext().getSystemService(WindowManager.class);
        WindowMetrics metrics = wm.getCurrentWindowMetrics();
        Rect bounds = metrics.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        float density = metrics.getDensity();
        return new WindowMetricsData(bounds, density);
    }

    @Override
    public float getDensity(ContextWrapper contextWrapper) {
        WindowManager windowManager = (WindowManager) contextWrapper.getSystemService(WindowManager.class);
        return windowManager.getCurrentWindowMetrics().getDensity();
    }
}
