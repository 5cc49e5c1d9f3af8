/*
 * Interface returning a display density for a context wrapper.
 */
package app.windowmetrics;

import android.content.ContextWrapper;

public interface DensityCompatHelper {
    float getDensity(ContextWrapper context);
}
