// Stand-in for the ad SDK's logger: k logs a debug message.
package e3;

import android.util.Log;

public final class d1_2 {
    public static void k(String message) {
        Log.d("Ads", message);
    }
}
