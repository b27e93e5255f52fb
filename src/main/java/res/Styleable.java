package res;

import com.quavivio.mathfactor.R;

/**
 * The attribute sets that the app's own views read.
 */
public final class Styleable {
    public static final int[] MotionHelper = R.styleable.MotionHelper;
}
