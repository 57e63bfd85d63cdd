/*
 * Loads suggested articles for the selected tags in the environment scope and reports either the
 * list or a failure. Each call cancels any load still running from an earlier call.
 */
package com.jalveno.app.sdk.feature.feedback.domain

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.feedback.api.Article
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SuggestedArticlesLoadInteractor @Inject constructor(
    private val envCoroutineScope: EnvCoroutineScope,
    private val suggestedArticlesRepository: SuggestedArticlesRepository,
) {

    private var job: Job? = null

    operator fun invoke(
        tags: List<FeedbackFormTag>,
        onSuccess: (List<Article>) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        job?.cancel()
        job = envCoroutineScope.launch {
            // Suspends first, so a quick follow-up invoke cancels this load before the repository
            // is called.
            delay(1)
            try {
                val articles = suggestedArticlesRepository.load(tags)
                onSuccess(articles)
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled load ends silently instead of reaching onError.
                throw e
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }
}
