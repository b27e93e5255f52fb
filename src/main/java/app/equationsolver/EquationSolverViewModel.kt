package app.equationsolver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.withContext
import mathjs.MathJsEvaluator
import u9.c0_2
import kotlin.math.abs

/**
 * The solver's state: its variables, the last equation and the shown result.
 */
class EquationSolverViewModel(val evaluator: MathJsEvaluator) : ViewModel() {

    val variablesMap = HashMap<String, Any>()

    var lastEquation: String? = null

    /** The value shown in the result group; null or empty hides it. */
    val result = MutableLiveData<String?>()

    /** Evaluates the equation (with the variables, if any) and updates the shown result. */
    suspend fun evaluateEquation(equation: String) {
        val model = this
        // Copied on the calling main thread, where the sheet and the clear action change the map.
        val variables = HashMap(model.variablesMap)
        withContext(c0_2.b) {
            // Variables are passed only when some are defined. An empty map falls back
            // to plain evaluation.
            val result = if (variables.isNotEmpty()) {
                model.evaluator.evaluateWithVariables(equation, variables)
            } else {
                model.evaluator.evaluate(equation)
            }
            // A null or empty result counts as failure. Empty input always clears the
            // result.
            if (result.isNullOrEmpty()) {
                if (equation.isNotEmpty()) {
                    if (!model.lastEquation.isNullOrEmpty()) {
                        // a single character edit without a result keeps the previous result
                        if (abs(model.lastEquation!!.length - equation.length) != 1) {
                            // The length is compared only with the previous text.
                            // Going from "2+3" to "2+3*" (3 to 4 characters) keeps
                            // showing 5, while pasting "2+3" to "2+3*4+" (3 to 6)
                            // clears it.
                            model.result.postValue(null)
                        }
                    } else {
                        model.result.postValue(null)
                    }
                } else {
                    model.result.postValue(null)
                }
            } else {
                // postValue delivers on the main thread, and if several values are
                // posted before delivery, only the latest reaches the observer.
                model.result.postValue(result)
            }
            // This is stored even when evaluation fails, so each edit is compared with
            // the text just before it. A run of one-character edits that never
            // evaluate keeps the last result on screen.
            model.lastEquation = equation
        }
    }
}

class EquationSolverViewModelFactory(private val evaluator: MathJsEvaluator) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EquationSolverViewModel(evaluator) as T
}
