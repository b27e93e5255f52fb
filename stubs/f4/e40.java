// Stand-in for AdMob's native ad image (plain, no network): b is the drawable.
package f4;

import android.graphics.drawable.Drawable;

public final class e40 {
    public final Drawable b;

    public e40(Drawable drawable) {
        this.b = drawable;
    }
}
