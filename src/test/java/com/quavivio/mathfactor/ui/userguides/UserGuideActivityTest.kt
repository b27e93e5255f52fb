/*
 * Drives the user guide screen under Robolectric. It opens the guide from the main screen's link,
 * then changes the topic and formula spinners and types into the equation field. After each step
 * it polls the main looper until the chooser entries, the field text and the help panel settle.
 * help() returns the help text only while the output panel is shown, so a null from it means the
 * panel is hidden.
 */
package com.quavivio.mathfactor.ui.userguides

import android.os.Looper
import android.view.View
import com.quavivio.mathfactor.R
import com.quavivio.mathfactor.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserGuideActivityTest {

    @Test
    fun topicsFormulasAndHelpFollowTheChoicesAndTyping() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.learnHowToUseTextView)!!.performClick()
        // The guide is built from the intent that the click on the main screen started.
        val activity = Robolectric.buildActivity(UserGuideActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val content = activity.binding.contentUserGuide
        val (quickFind, chooser, field) = Triple(content.quickFindOptionSpinner, content.equationChooserSpinner, content.equationEditText)
        // Each round sleeps 20 ms and runs pending main-looper work, for up to 60 seconds, then
        // asserts the condition, so a timeout fails the test instead of hanging.
        fun until(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            do { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } while (!done() && System.currentTimeMillis() < end)
            assertTrue(done())
        }
        fun entries(spinner: android.widget.Spinner) = (0 until spinner.count).map { spinner.getItemAtPosition(it) }
        fun help() = if (content.outputPanel.visibility == View.VISIBLE) content.helpResultTextView.text.toString() else null

        until { quickFind.count > 1 }
        assertEquals(listOf(activity.getString(R.string.quick_find), "Arithmetic", "Algebra", "Trigonometry", "Statistics", "Matrices"), entries(quickFind))
        // Position 0 holds the quick_find prompt, so position 3 is "Trigonometry"; the chooser
        // then lists that topic's names and the field takes the first one, "sin".
        quickFind.setSelection(3)
        until { chooser.count == 3 && field.text.toString() == "sin" }
        assertEquals(View.VISIBLE, chooser.visibility)
        assertEquals(listOf("sin", "cos", "tan"), entries(chooser))
        quickFind.setSelection(1)
        until { entries(chooser).firstOrNull() == "sqrt" }
        // Position 2 of the Arithmetic list is "abs", which fills the field and loads its help.
        chooser.setSelection(2)
        until { field.text.toString() == "abs" && help()?.contains("abs(x)") == true }

        field.setText("sqrt")
        // The progress bar is checked before any looper idle, so it must appear as soon as the
        // text changes.
        assertEquals(View.VISIBLE, content.loadingProgressBar.visibility)
        until { help()?.contains("sqrt(x)") == true }
        assertEquals(View.GONE, content.loadingProgressBar.visibility)
        assertEquals(View.GONE, content.equationNotFoundTextView.visibility)
        field.setText("nosuchname")
        until { help() == null }
        assertEquals(View.VISIBLE, content.equationNotFoundTextView.visibility)

        // Choosing the prompt entry again hides the chooser and clears the field, the help text
        // and the not-found label.
        quickFind.setSelection(0)
        until { chooser.visibility == View.GONE }
        assertEquals("", field.text.toString())
        assertEquals("", content.helpResultTextView.text.toString())
        assertEquals(View.GONE, content.equationNotFoundTextView.visibility)

        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
