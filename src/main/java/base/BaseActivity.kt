package base

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdLoader
import com.quavivio.mathfactor.ui.main.custom.nativetemplates.MfNativeAdView
import common.Globals
import o6.NativeAdBinder

/**
 * Behaviour shared by the app's screens: their actions and, in the free version, a native ad.
 */
open class BaseActivity : AppCompatActivity() {

    /** Runs a screen action with its value. */
    fun <T> performAction(value: T, action: (T) -> Unit) = action(value)

    /** In the free version, loads a native ad and binds it into the view; no request otherwise. */
    fun loadNativeAd(view: MfNativeAdView) {
        if (Globals.freeVersion) {
            AdLoader(this, NativeAdBinder(view)).loadAd()
        }
    }
}
