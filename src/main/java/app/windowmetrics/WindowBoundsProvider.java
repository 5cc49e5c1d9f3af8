/*
 * Interface giving an activity's current window bounds, plus a constant for the shared
 * WindowMetricsUtil.
 */
package app.windowmetrics;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowBoundsProvider {

    public static final WindowMetricsUtil DEFAULT_UTIL = WindowMetricsUtil.INSTANCE;

    Rect getWindowBounds(Activity activity);
}
