/*
 * Interface turning a context wrapper and density helper into WindowMetricsData.
 */
package app.windowmetrics;

import android.content.ContextWrapper;

import layout.WindowMetricsData;

public interface WindowMetricsProvider {
    WindowMetricsData computeWindowMetrics(ContextWrapper contextWrapper, DensityCompatHelper densityCompatHelper);
}
