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

    val sortedTopics = backgroundWorker.runWithUnit(Unit) as List<app.model.MathTopic>

    topics.clear()
    // The header goes in first, so topics.first() below always selects it rather than a loaded
    // topic.
    topics.add(app.model.MathTopic(0, quickFindHeader, mutableListOf()))
    topics.addAll(sortedTopics)
    topicNames.postValue(topics.map { it.topicName })

    val selection = topics.first()

    viewModelScope.launch { fetchCurrentTopic(selection) }
}
