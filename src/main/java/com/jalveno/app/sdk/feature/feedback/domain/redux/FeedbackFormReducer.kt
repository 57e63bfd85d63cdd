/*
 * Turns each feedback form action and the current FeedbackFormState into the next state, and
 * collects side effects that the store turns into interactor calls. Refresh starts an availability
 * check only from None or Error. SelectRate asks for a form only from None, Available or Form, and
 * tag, comment and email edits apply only while the state is Form. After the new state is
 * computed, the reducer logs the transition and then passes each collected side effect to the
 * listener.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux

import android.util.Patterns
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormEmail
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.valsarex.system.utils.log

internal class FeedbackFormReducer :
    (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> FeedbackFormState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): FeedbackFormState {
        // The state must be a FeedbackFormState. The cast throws otherwise, and it runs before the
        // action type is checked.
        val oldState = state as FeedbackFormState
        // Effects are gathered here and emitted only after the new state has been computed and
        // logged.
        val sideEffects = mutableListOf<ReduxSideEffect>()
        // The store sends every action to both reducers, so articles actions such as SetArticles
        // arrive here too. They return the state unchanged, with nothing logged.
        if (action !is FeedbackFormAction) return oldState
        val newState = when (action) {
            is FeedbackFormAction.Refresh -> when (oldState) {
                is FeedbackFormState.Loading -> oldState
                is FeedbackFormState.Available -> oldState
                is FeedbackFormState.Unavailable -> oldState
                is FeedbackFormState.Form -> oldState
                is FeedbackFormState.None,
                is FeedbackFormState.Error -> {
                    // Moving to Loading means a second Refresh during the check falls into the
                    // Loading branch and leaves the state as it is, so only one check is started.
                    sideEffects += FeedbackFormSideEffect.CheckAvailable
                    FeedbackFormState.Loading
                }
            }
            is FeedbackFormAction.SetAvailable -> FeedbackFormState.Available
            is FeedbackFormAction.SetUnavailable -> FeedbackFormState.Unavailable
            is FeedbackFormAction.SetCanceled -> FeedbackFormState.None
            is FeedbackFormAction.SetError -> FeedbackFormState.Error(action.error)
            is FeedbackFormAction.SelectRate -> when (oldState) {
                is FeedbackFormState.None,
                is FeedbackFormState.Available,
                is FeedbackFormState.Form -> {
                    // The state does not change here. The Form state comes later through SetForm,
                    // once the init interactor succeeds. From Form, a new rate asks for the form
                    // again.
                    sideEffects += FeedbackFormSideEffect.InitFeedbackForm(action.rate)
                    oldState
                }
                is FeedbackFormState.Loading,
                is FeedbackFormState.Error,
                is FeedbackFormState.Unavailable -> oldState
            }
            is FeedbackFormAction.SetForm -> action.form
            is FeedbackFormAction.Submit -> {
                (oldState as? FeedbackFormState.Form)?.also { currentForm ->
                    sideEffects += FeedbackFormSideEffect.Submit(currentForm)
                }
                // Submit never changes the form state. The outcome comes back from the store as
                // SetUnavailable or SetError. The articles reducer also reacts to this same
                // action.
                oldState
            }
            is FeedbackFormAction.ChangeTags -> {
                (oldState as? FeedbackFormState.Form)?.copy(
                    selectedTags = action.tags
                ) ?: oldState
            }
            is FeedbackFormAction.ChangeComment -> {
                (oldState as? FeedbackFormState.Form)?.copy(
                    comment = action.comment
                ) ?: oldState
            }
            is FeedbackFormAction.ChangeEmail -> {
                (oldState as? FeedbackFormState.Form)?.copy(
                    email = FeedbackFormEmail(
                        value = action.email,
                        // an empty email is treated as valid
                        isValid = Patterns.EMAIL_ADDRESS.matcher(action.email).matches() || action.email.isEmpty()
                    )
                ) ?: oldState
            }
        }
        // For example, Refresh from None gives "[CheckAvailable]", and an action with no effects
        // gives "[]".
        val sideEffectsText = "[${sideEffects.joinToString(",") { it.javaClass.simpleName }}]"
        log(
            "FeedbackForm redux: ${oldState.javaClass.simpleName} + ${action.javaClass.simpleName} " +
                "-> ${newState.javaClass.simpleName} + $sideEffectsText"
        )
        log("FeedbackForm redux: sideEffects = $sideEffectsText")
        log("FeedbackForm redux: action = ${describeAction(action)}")
        log("FeedbackForm redux: newState = $newState")
        // Effects go to the listener in the order they were added, after every log line has been
        // written.
        sideEffects.onEach(sideEffectListener)
        return newState
    }

    /**
     * Only SelectRate adds its payload, for example "SelectRate(4)". Every other action is logged
     * by class name alone, so tag, comment and email values never appear in this line.
     */
    private fun describeAction(action: FeedbackFormAction): String = when (action) {
        is FeedbackFormAction.Refresh -> action.javaClass.simpleName
        is FeedbackFormAction.SelectRate -> "${action.javaClass.simpleName}(${action.rate})"
        is FeedbackFormAction.SetAvailable -> action.javaClass.simpleName
        is FeedbackFormAction.SetUnavailable -> action.javaClass.simpleName
        is FeedbackFormAction.SetCanceled -> action.javaClass.simpleName
        is FeedbackFormAction.SetError -> action.javaClass.simpleName
        is FeedbackFormAction.SetForm -> action.javaClass.simpleName
        is FeedbackFormAction.Submit -> action.javaClass.simpleName
        is FeedbackFormAction.ChangeTags -> action.javaClass.simpleName
        is FeedbackFormAction.ChangeComment -> action.javaClass.simpleName
        is FeedbackFormAction.ChangeEmail -> action.javaClass.simpleName
    }
}
