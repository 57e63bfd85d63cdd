/*
 * Exposes the feedback feature by turning each call into one FeedbackFormAction sent to the
 * injected FeedbackReduxStore, and by publishing that store's state flow as is. Callers never
 * change state directly; they dispatch actions and then observe the result through state.
 */
package com.jalveno.app.sdk.feature.feedback

import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag
import com.jalveno.app.sdk.feature.feedback.api.FeedbackState
import com.jalveno.app.sdk.feature.feedback.domain.redux.FeedbackFormAction
import com.jalveno.app.sdk.feature.feedback.domain.redux.FeedbackReduxStore
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

internal class FeedbackFeatureImpl @Inject constructor(
    private val reduxStore: FeedbackReduxStore,
) : FeedbackFeature {

    /**
     * Reuses the store's own StateFlow without mapping, so this class keeps no state or cache of
     * its own.
     */
    override val state: StateFlow<FeedbackState> = reduxStore.state

    /**
     * The rate is not range-checked here; any Int goes to the store unchanged.
     */
    override fun selectRate(rate: Int) {
        reduxStore.dispatch(FeedbackFormAction.SelectRate(rate))
    }

    override fun changeComment(text: String) {
        reduxStore.dispatch(FeedbackFormAction.ChangeComment(text))
    }

    override fun changeEmail(value: String) {
        reduxStore.dispatch(FeedbackFormAction.ChangeEmail(value))
    }

    override fun refresh() {
        reduxStore.dispatch(FeedbackFormAction.Refresh)
    }

    override fun setAvailable() {
        reduxStore.dispatch(FeedbackFormAction.SetAvailable)
    }

    override fun submit() {
        reduxStore.dispatch(FeedbackFormAction.Submit)
    }

    override fun changeTags(tags: Set<FeedbackFormTag>) {
        reduxStore.dispatch(FeedbackFormAction.ChangeTags(tags))
    }
}
