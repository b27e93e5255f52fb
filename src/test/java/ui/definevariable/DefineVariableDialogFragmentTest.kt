/*
 * Walks through the variable sheet of the equation solver in MainActivity. It defines variables
 * for "x^2+1" and checks the result, then reopens the sheet to edit and finally clears the
 * variables. open clicks an action, runs the main looper once and returns the sheet's view, found
 * by its fragment tag. until polls the looper for up to 60 seconds before asserting.
 */
package ui.definevariable

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.equationsolver.EquationSolverFragment
import com.quavivio.mathfactor.R
import com.quavivio.mathfactor.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DefineVariableDialogFragmentTest {

    @Test
    fun sheetDefinesEditsAndClearsTheSolversVariables() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val solver = activity.supportFragmentManager.findFragmentByTag("EquationSolverFragment") as EquationSolverFragment
        val binding = solver.binding
        fun until(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            do { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } while (!done() && System.currentTimeMillis() < end)
            assertTrue(done())
        }
        fun open(action: View): View {
            action.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return (activity.supportFragmentManager.findFragmentByTag("DefineVariableFragment") as DefineVariableDialogFragment).requireView()
        }
        fun field(sheet: View, id: Int) = sheet.findViewById<EditText>(id)

        binding.equationEditText.setText("x^2+1")
        until { solver.viewModel.lastEquation == "x^2+1" }
        assertEquals(View.GONE, binding.resultGroup.visibility)

        // z is put into the view model directly, without using the sheet.
        solver.viewModel.variablesMap["z"] = "1"
        var sheet = open(binding.defineVariablesTextView)
        val rows = sheet.findViewById<LinearLayout>(R.id.variablesParent)
        assertEquals(1, rows.childCount)
        // The sheet starts with one row, and the nineteenth click is refused: 19 rows remain and
        // the toast names 18 as the limit.
        repeat(19) { sheet.findViewById<View>(R.id.addNewVariableTextView).performClick() }
        assertEquals(19, rows.childCount)
        assertEquals(activity.getString(R.string.hint_edit_text_limit, 18), ShadowToast.getTextOfLatestToast())
        // Name fields have ids 100 plus the row number and value fields 200 plus it. Row 1 gets x
        // = 3, row 2 has only the name y and row 3 only a value.
        field(sheet, 101).setText("x"); field(sheet, 201).setText("3")
        field(sheet, 102).setText("y"); field(sheet, 203).setText("5")
        sheet.findViewById<View>(R.id.doneTextView).performClick()
        until { binding.resultGroup.visibility == View.VISIBLE }
        assertEquals("10", binding.resultTextView.text.toString())
        // Only the complete row is kept, and z is no longer present. With x = 3, 3² + 1 gives the
        // 10 above.
        assertEquals(mapOf("x" to "3"), solver.viewModel.variablesMap)
        assertEquals("{x=3}", binding.definedVariablesTextView.text.toString())
        assertEquals(View.VISIBLE, binding.variableActionGroup.visibility)

        sheet = open(binding.editVariableTextView)
        // The edit sheet shows the single defined variable in row 1.
        assertEquals(1, sheet.findViewById<LinearLayout>(R.id.variablesParent).childCount)
        assertEquals("x", field(sheet, 101).text.toString())
        assertEquals("3", field(sheet, 201).text.toString())
        // A renamed row replaces its old name.
        field(sheet, 101).setText("w")
        sheet.findViewById<View>(R.id.doneTextView).performClick()
        // The map changes right after the click, without a looper idle.
        assertEquals(mapOf("w" to "3"), solver.viewModel.variablesMap)

        binding.clearVariableTextView.performClick()
        assertTrue(solver.viewModel.variablesMap.isEmpty())
        assertEquals(View.GONE, binding.variableActionGroup.visibility)
        assertEquals(activity.getString(R.string.no_variables), binding.definedVariablesTextView.text.toString())
    }
}
