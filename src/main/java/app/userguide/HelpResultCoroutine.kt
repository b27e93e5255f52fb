/*
 * Fetches help text for a query on the IO dispatcher, then posts loading as false and the result,
 * using an empty string when fetchHelp gives null.
 */
package app.userguide

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserGuideViewModel.helpResultCoroutine(query: String, resultLiveData: MutableLiveData<String>) {
    withContext(Dispatchers.IO) {
        val result = evaluator.fetchHelp(query) ?: ""
        loading.postValue(false)
        resultLiveData.postValue(result)
    }
}
