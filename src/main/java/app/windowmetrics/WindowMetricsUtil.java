/*
 * Singleton holding TAG, the simple name of WindowBoundsProvider, fixed when the class loads.
 */
package app.windowmetrics;

public final class WindowMetricsUtil {

    public static final WindowMetricsUtil INSTANCE = new WindowMetricsUtil();

    public static final String TAG;

    static {
        TAG = WindowBoundsProvider.class.getSimpleName();
    }
}
