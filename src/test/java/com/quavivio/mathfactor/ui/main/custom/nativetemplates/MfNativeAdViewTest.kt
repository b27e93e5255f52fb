/*
 * Checks native ad binding in MfNativeAdView on the equation solver screen and the user guide. A
 * screen built in the premium state loads no ad and hides the view, while free-version screens
 * show the loaded ad's three text rows and icon. It then feeds new ads through NativeAdBinder to
 * check the row fallbacks and that the replaced ad is destroyed. The lines extension maps each of
 * the three rows to its text, or null when the row is not visible.
 */
package com.quavivio.mathfactor.ui.main.custom.nativetemplates

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import app.equationsolver.EquationSolverFragment
import com.quavivio.mathfactor.ui.main.MainActivity
import com.quavivio.mathfactor.ui.userguides.UserGuideActivity
import f4.e40
import f4.f40
import o6.NativeAdBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.AppState

@RunWith(RobolectricTestRunner::class)
class MfNativeAdViewTest {

    private fun mainAdView(): MfNativeAdView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentByTag("EquationSolverFragment") as EquationSolverFragment).binding.nativeAdView
    }

    private fun MfNativeAdView.lines() = listOf(primaryView, secondaryView, tertiaryView)
        .map { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun freeVersionScreensBindTheLoadedAdPremiumAsksForNone() {
        AppState.freeVersion = false
        val premium = mainAdView()
        // The premium view still has no ad after the flag is set back, so the flag is read while
        // the screen is built.
        AppState.freeVersion = true
        assertNull(premium.nativeAd)
        assertEquals(View.GONE, premium.visibility)

        val view = mainAdView()
        assertEquals(View.VISIBLE, view.visibility)
        // The ad held by the outer view is the same object bound to the inner ad view.
        assertSame(view.nativeAd, view.nativeAdView.nativeAd)
        assertEquals(listOf("Test ad", "Ad stand-in", "A placeholder from the ad stand-in."), view.lines())
        assertEquals(View.VISIBLE, view.iconView.visibility)
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, guide.binding.contentUserGuide.nativeAdView.visibility)

        // No advertiser: the store; no store either: the body, not repeated below; no icon: hidden.
        val first = view.nativeAd as f40
        NativeAdBinder(view).onNativeAdLoaded(f40("Ad 2", "Body", "Go", "", "Play", e40(ColorDrawable()), null))
        // Binding a second ad destroys the one it replaces.
        assertTrue(first.destroyed)
        assertEquals(listOf("Ad 2", "Play", "Body"), view.lines())
        NativeAdBinder(view).onNativeAdLoaded(f40("Ad 3", "Body", "Go", null, null, null, null))
        assertEquals(listOf("Ad 3", "Body", null), view.lines())
        assertEquals(View.GONE, view.iconView.visibility)
        // The call-to-action row keeps its text even when most other fields are null.
        assertEquals("Go", view.callToActionView.text.toString())
    }
}
