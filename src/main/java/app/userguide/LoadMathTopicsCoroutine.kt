package app.userguide

import androidx.lifecycle.viewModelScope
import app.model.MathTopic
import kotlinx.coroutines.launch

suspend fun UserGuideViewModel.loadMathTopicsCoroutine(){

    val sortedTopics = backgroundWorker.runWithUnit(Unit) as List<app.model.MathTopic>

    topics.clear()
    // The header goes in first, so topics.first() below always selects it rather than a loaded
    // topic.
    topics.add(app.model.MathTopic(0, quickFindHeader, emptyList()))
    topics.addAll(sortedTopics)
    topicNames.postValue(topics.map { it.topicName })

    val selection = topics.first()

    viewModelScope.launch { fetchCurrentTopic(selection) }
}
