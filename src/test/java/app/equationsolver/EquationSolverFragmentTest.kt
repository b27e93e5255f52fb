/*
 * Drives the equation solver screen of a launched MainActivity by typing expressions and reading
 * the result group, checking which inputs show a value and which hide it. The nested type helper
 * polls, for up to a minute, until the view model records the typed text as its last equation,
 * then drains the main looper so the result reaches the views.
 */
package app.equationsolver

import android.os.Looper
import android.view.View
import com.quavivio.mathfactor.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EquationSolverFragmentTest {

    @Test
    fun typedExpressionsShowTheirValueByTheEditRules() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val solver = activity.supportFragmentManager.findFragmentByTag("EquationSolverFragment") as EquationSolverFragment
        val binding = solver.binding

        // Types the text and waits for its evaluation; the shown result, or null when hidden.
        fun type(text: String): String? {
            binding.equationEditText.setText(text)
            val end = System.currentTimeMillis() + 60_000
            while (solver.viewModel.lastEquation != text && System.currentTimeMillis() < end) Thread.sleep(20)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            return if (binding.resultGroup.visibility == View.VISIBLE) binding.resultTextView.text.toString() else null
        }

        assertEquals("14", type("2+3*4"))
        assertEquals("4", type("sqrt(16)"))
        assertEquals("5", type("2+3"))
        // One character more without a value keeps the last result; a longer paste clears it.
        assertEquals("5", type("2+3*"))
        // From "2+3*" this adds two characters, so it counts as the longer edit and clears the
        // result.
        assertEquals(null, type("2+3*4+"))
        assertEquals("5", type("2+3"))
        // Empty text hides the result group, so type returns null.
        assertEquals(null, type(""))
    }
}
