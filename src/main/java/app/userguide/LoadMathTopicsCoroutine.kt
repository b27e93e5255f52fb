package app.userguide

import androidx.lifecycle.viewModelScope
import app.model.MathTopic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The topic loading as a coroutine block (completion is unused: each launch starts afresh).
 */
class LoadMathTopicsCoroutine(private val viewModel: UserGuideViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMathTopicsCoroutine()
}

suspend fun UserGuideViewModel.loadMathTopicsCoroutine(){

    val sortedTopics = backgroundWorker.runWithUnit(Unit) as List<MathTopic>

    mathTopics.clear()
    // The header goes in first, so mathTopics.first() below always selects it rather than a loaded
    // topic.
    mathTopics.add(MathTopic(0, quickFindHeader, mutableListOf()))
    mathTopics.addAll(sortedTopics)
    findResultListLiveData.postValue(mathTopics.map { it.topicName })

    val selection = mathTopics.first()

    viewModelScope.launch { fetchCurrentTopic(selection) }
}
