package app.userguide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.background.BackgroundWorker
import app.model.MathTopic
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mathjs.MathJsEvaluator

/**
 * The guide's state: the topics (the quick-find header first), the chosen topic's formulas and the
 * help found for the typed name.
 */
class UserGuideViewModel(
    @JvmField val backgroundWorker: BackgroundWorker,
    @JvmField val evaluator: MathJsEvaluator
) : ViewModel() {

    @JvmField
    var quickFindHeader: String = ""

    /** The quick-find entries' topics, by spinner position. */
    @JvmField
    val mathTopics = mutableListOf<MathTopic>()

    /** The quick-find entries: the header, then the topic names. */
    @JvmField
    val findResultListLiveData = MutableLiveData<List<String>>()

    /** The equation chooser's entries: the chosen topic's formula names. */
    @JvmField
    val equationListGroupLiveData = MutableLiveData<List<String>>()

    /** The chosen formula's name, put into the equation field. */
    @JvmField
    val selectedFormulaLiveData = MutableLiveData<String>()

    /** math.js's help for the typed name; empty when there is none. */
    @JvmField
    val outputPanelLiveData = MutableLiveData<String>()

    /** True while a help lookup runs. */
    @JvmField
    val loading = MutableLiveData<Boolean>()

    /** The name that was looked up last. */
    var query: String = ""

    /** True when a typed name has no help. */
    @JvmField
    val equationNotFoundMsgLiveData = outputPanelLiveData.map { it.isEmpty() && query.isNotEmpty() }

    private var currentTopic: MathTopic? = null

    fun fetchCurrentTopic(topic: MathTopic) {
        currentTopic = topic
        equationListGroupLiveData.postValue(topic.formulaList.map { it.formulaName })
    }

    fun selectFormula(position: Int) {
        currentTopic?.formulaList?.getOrNull(position)?.let { selectedFormulaLiveData.postValue(it.formulaName) }
    }

    private val lookups = Mutex()

    /**
     * Looks up math.js's help for the name; an empty name clears the result. Lookups run one at a
     * time in the order typed, so the last name's result is the one that stays.
     */
    suspend fun findHelp(name: String) = lookups.withLock {
        query = name
        if (name.isEmpty()) {
            outputPanelLiveData.postValue("")
        } else {
            loading.postValue(true)
            helpResultCoroutine(name, outputPanelLiveData)
        }
    }
}
