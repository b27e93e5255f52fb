// Stand-in for AdMob's native ad loader: plain, no network; it hands the listener a placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import f4.e40;
import f4.f40;
import j3.NativeAd;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public AdLoader(Context context, NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Delivers a placeholder ad on the main thread, as a loaded ad would arrive. */
    public void loadAd() {
        f40 ad = new f40("Test ad", "A placeholder from the ad stand-in.", "Open", "Ad stand-in", null,
                new e40(new ColorDrawable(Color.GRAY)), new ColorDrawable(Color.LTGRAY));
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(ad));
    }
}
