// Stand-in for AdMob's loaded native ad (plain, no network): the assets a loader hands on.
package f4;

import android.graphics.drawable.Drawable;

import j3.NativeAd;

public final class f40 extends NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final String store;
    private final Drawable media;
    /** The icon, or null when the ad has none. */
    public final e40 c;
    public boolean destroyed;

    public f40(String headline, String body, String callToAction, String advertiser, String store,
               e40 icon, Drawable media) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.store = store;
        this.c = icon;
        this.media = media;
    }

    public String g() { return headline; }

    public String e() { return body; }

    public String f() { return callToAction; }

    public String d() { return advertiser; }

    public String i() { return store; }

    public Drawable h() { return media; }

    @Override
    public void a() {
        destroyed = true;
    }
}
