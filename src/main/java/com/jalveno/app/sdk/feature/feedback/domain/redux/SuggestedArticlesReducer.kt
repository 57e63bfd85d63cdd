/*
 * Reduces actions into the suggested-articles state. A form Submit queues a LoadArticles side
 * effect without changing the state. SetArticles stores the loaded list through withArticles.
 * Every other action, form actions included, passes through unchanged. Unlike the form reducer, it
 * logs every action it receives before handing its effects to the listener.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.feature.feedback.api.SuggestedArticlesState
import com.valsarex.system.utils.log

internal class SuggestedArticlesReducer :
    (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> SuggestedArticlesState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): SuggestedArticlesState {
        // The state must be a SuggestedArticlesState, or the cast throws.
        val oldState = state as SuggestedArticlesState
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState = when (action) {
            is FeedbackFormAction.Submit -> {
                // The store answers this by loading articles for the form's selected tags and then
                // dispatching SetArticles.
                sideEffects += SuggestedArticlesSideEffect.LoadArticles
                oldState
            }
            is SuggestedArticlesAction.SetArticles ->
                oldState.withArticles(action.articles)
            else -> oldState
        }
        val sideEffectsText = "[${sideEffects.joinToString(",") { it.javaClass.simpleName }}]"
        log(
            "Suggested articles reducer: ${oldState.javaClass.simpleName} + ${action.javaClass.simpleName} " +
                "-> ${newState.javaClass.simpleName} + $sideEffectsText"
        )
        log("Suggested articles reducer: old state = $oldState")
        log("Suggested articles reducer: new state = $newState")
        sideEffects.onEach(sideEffectListener)
        return newState
    }
}
