/*
 * Computes window bounds and density through WindowManager current metrics. The density here is
 * read from the context's resource display metrics, while the bounds come from the window manager.
 * The class has no state, so both static instances behave the same.
 */
package app.windowmetrics;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.WindowManager;

import layout.WindowMetricsData;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyWindowMetrics implements WindowBoundsProvider, WindowMetricsProvider {

    public static final LegacyWindowMetrics DEFAULT = new LegacyWindowMetrics();

    public static final LegacyWindowMetrics SECOND_INSTANCE = new LegacyWindowMetrics();

    @Override
    public Rect getWindowBounds(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(WindowManager.class);
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        return bounds;
    }

    @Override
    public WindowMetricsData computeWindowMetrics(ContextWrapper context, DensityCompatHelper densityCompatHelper) {
        Intrinsics.checkNotNullParameter(densityCompatHelper, "densityCompatHelper");
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        float density = (float) context.getResources().getDisplayMetrics().density;
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        return new WindowMetricsData(bounds, density);
    }
}
