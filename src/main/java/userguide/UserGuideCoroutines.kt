package userguide

import app.model.MathTopic
import app.userguide.UserGuideViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The guide's selections as coroutine blocks (completion is unused: each launch starts afresh).

/** A chosen topic fills the equation chooser with its formulas. */
class SelectSectionTopicCoroutine(
    private val viewModel: UserGuideViewModel,
    private val topic: MathTopic,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchCurrentTopic(topic)
}

/** A chosen formula is shown in the equation field. */
class SelectEquationTopicCoroutine(
    private val viewModel: UserGuideViewModel,
    private val position: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.selectFormula(position)
}
