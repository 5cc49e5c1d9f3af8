/*
 * Holds nine composable lambda singletons, created once when the class loads and shared by every
 * composition that reads them. Each wraps a ScreenLambda or ContentLambda selected by an index,
 * under a fixed integer key.
 */
package app.facility;

import app.background.ScreenLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ui.ContentLambda;

public abstract class HomeComposables {
    /**
     * Both constants are 0 and nothing in this class reads them.
     */
    public static final int STABLE = 0;
    public static final int STABLE_EXTRA = 0;
    /**
     * Each field name carries the key passed to its constructor, with "Minus" standing for a
     * negative key. Keep name and key in step when editing.
     */
    public static final ComposableLambdaImpl lambda681197853;
    public static final ComposableLambdaImpl lambda2051584242;
    public static final ComposableLambdaImpl lambda1888789048;
    public static final ComposableLambdaImpl lambda1834722909;
    public static final ComposableLambdaImpl lambdaMinus1410770445;
    public static final ComposableLambdaImpl lambda1154115634;
    public static final ComposableLambdaImpl lambda1325324699;
    public static final ComposableLambdaImpl lambdaMinus1268450952;
    public static final ComposableLambdaImpl lambda1273509797;

    static {
        // Arguments are the key, false for the second flag, and the wrapped block. The
        // ScreenLambda indices run 19 to 24 and the ContentLambda indices 5 to 7, each used once.
        lambda681197853 = new ComposableLambdaImpl(681197853, false, new ScreenLambda(19));
        lambda2051584242 = new ComposableLambdaImpl(2051584242, false, new ScreenLambda(20));
        lambda1888789048 = new ComposableLambdaImpl(1888789048, false, new ScreenLambda(21));
        lambda1834722909 = new ComposableLambdaImpl(1834722909, false, new ContentLambda(5));
        lambdaMinus1410770445 = new ComposableLambdaImpl(-1410770445, false, new ScreenLambda(22));
        lambda1154115634 = new ComposableLambdaImpl(1154115634, false, new ScreenLambda(23));
        lambda1325324699 = new ComposableLambdaImpl(1325324699, false, new ScreenLambda(24));
        lambdaMinus1268450952 = new ComposableLambdaImpl(-1268450952, false, new ContentLambda(6));
        lambda1273509797 = new ComposableLambdaImpl(1273509797, false, new ContentLambda(7));
    }
}
