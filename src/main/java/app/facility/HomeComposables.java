package app.facility;

import app.background.ScreenLambda;
import composables.ComposableLambdaHolder;
import ui.ContentLambda;

/**
 * Fixed singletons of composable lambdas, built once at class load. Each integer key is passed to
 * its holder exactly as written, including the negative ones, and the ScreenLambda or
 * ContentLambda index picks the body; changing a key or index changes which holder or body is
 * used.
 */
public abstract class HomeComposables {
    public static final int STABLE = 0;
    public static final int STABLE_EXTRA = 0;
    public static final ComposableLambdaHolder lambda681197853;
    public static final ComposableLambdaHolder lambda2051584242;
    public static final ComposableLambdaHolder lambda1888789048;
    public static final ComposableLambdaHolder lambda1834722909;
    public static final ComposableLambdaHolder lambdaMinus1410770445;
    public static final ComposableLambdaHolder lambda1154115634;
    public static final ComposableLambdaHolder lambda1325324699;
    public static final ComposableLambdaHolder lambdaMinus1268450952;
    public static final ComposableLambdaHolder lambda1273509797;

    static {
        lambda681197853 = new ComposableLambdaHolder(681197853, new ScreenLambda(19), false);
        lambda2051584242 = new ComposableLambdaHolder(2051584242, new ScreenLambda(20), false);
        lambda1888789048 = new ComposableLambdaHolder(1888789048, new ScreenLambda(21), false);
        lambda1834722909 = new ComposableLambdaHolder(1834722909, new ContentLambda(5), false);
        lambdaMinus1410770445 = new ComposableLambdaHolder(-1410770445, new ScreenLambda(22), false);
        lambda1154115634 = new ComposableLambdaHolder(1154115634, new ScreenLambda(23), false);
        lambda1325324699 = new ComposableLambdaHolder(1325324699, new ScreenLambda(24), false);
        lambdaMinus1268450952 = new ComposableLambdaHolder(-1268450952, new ContentLambda(6), false);
        lambda1273509797 = new ComposableLambdaHolder(1273509797, new ContentLambda(7), false);
    }
}
