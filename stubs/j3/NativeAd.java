// Stand-in for AdMob's native ad type (plain, no network): a() destroys the ad.
package j3;

import f4.f40;

public abstract class NativeAd {

    /** Destroys the ad; it is not shown again. */
    public abstract void a();

    /** Receives the ad that a loader loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(f40 nativeAd);
    }
}
