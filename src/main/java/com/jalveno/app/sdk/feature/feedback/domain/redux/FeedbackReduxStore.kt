/*
 * Combines a form store and a suggested-articles store into one FeedbackState, exposed as a
 * StateFlow. Every dispatched action goes to both stores, and each reducer ignores the actions it
 * does not handle. The state listeners copy each store's new sub-state into the flow. The
 * side-effect listeners route effects to interactors, whose callbacks dispatch follow-up actions
 * back through dispatch into both stores.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux

import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.feedback.R
import com.jalveno.app.sdk.feature.feedback.api.Article
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormEmail
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormError
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackState
import com.jalveno.app.sdk.feature.feedback.api.selectedTags
import com.jalveno.app.sdk.feature.feedback.api.SuggestedArticlesState
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackCheckAvailableInteractor
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackFormInitInteractor
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackFormSubmitInteractor
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackInitialStateInteractor
import com.jalveno.app.sdk.feature.feedback.domain.SuggestedArticlesLoadInteractor
import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class FeedbackReduxStore @Inject constructor(
    feedbackInitialState: FeedbackInitialStateInteractor,
    private val checkAvailableInteractor: FeedbackCheckAvailableInteractor,
    private val formInitInteractor: FeedbackFormInitInteractor,
    private val formSubmitInteractor: FeedbackFormSubmitInteractor,
    private val articlesLoadInteractor: SuggestedArticlesLoadInteractor
) {
    /**
     * Called once at construction. Its formState and articlesState seed both stores and the flow,
     * so all three start out in agreement.
     */
    private val feedbackState = feedbackInitialState()
    private val formStore = Redux(
        reducer = FeedbackFormReducer(),
        initialState = feedbackState.formState
    )
    private val articlesStore = Redux(
        reducer = SuggestedArticlesReducer(),
        initialState = feedbackState.articlesState
    )
    /**
     * Only the two state listeners write to this. Each write copies the current value and replaces
     * just one sub-state.
     */
    private val mutableState = MutableStateFlow(feedbackState)
    val state: StateFlow<FeedbackState> = mutableState

    /**
     * Property initializers and init blocks run in declaration order, so these handlers must be
     * declared before the init block that registers them.
     */
    private val formSideEffectHandler: (ReduxSideEffect) -> Unit = { handleFormEffect(it) }
    private val articlesSideEffectHandler: (ReduxSideEffect) -> Unit = { handleArticlesEffect(it) }

    init {
        formStore.setStateListener { applyFormState(it) }
        formStore.setSideEffectListener(formSideEffectHandler)
        articlesStore.setStateListener { applyArticlesState(it) }
        articlesStore.setSideEffectListener(articlesSideEffectHandler)
    }

    /**
     * The form store gets the action first, then the articles store. On Submit, the form reducer
     * emits Submit with the current Form, and the articles reducer emits LoadArticles.
     */
    fun dispatch(action: ReduxAction) {
        formStore.dispatch(action)
        articlesStore.dispatch(action)
    }

    /**
     * A state that is not a FeedbackFormState fails the safe cast and leaves the flow untouched.
     */
    private fun applyFormState(state: ReduxState) {
        (state as? FeedbackFormState)?.also { formState ->
            mutableState.value = mutableState.value.copy(formState = formState)
        }
    }

    private fun applyArticlesState(state: ReduxState) {
        (state as? SuggestedArticlesState)?.also { articlesState ->
            mutableState.value = mutableState.value.copy(articlesState = articlesState)
        }
    }

    /**
     * Any other side effect type matches no branch and is ignored.
     */
    private fun handleFormEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is FeedbackFormSideEffect.CheckAvailable -> checkAvailability(sideEffect)
            is FeedbackFormSideEffect.InitFeedbackForm -> initFeedbackForm(sideEffect)
            is FeedbackFormSideEffect.Submit -> submitForm(sideEffect)
        }
    }

    private fun handleArticlesEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is SuggestedArticlesSideEffect.LoadArticles -> loadArticles(sideEffect)
        }
    }

    /**
     * Each of the four outcomes maps to one form action: SetAvailable, SetUnavailable, SetError or
     * SetCanceled.
     */
    private fun checkAvailability(sideEffect: FeedbackFormSideEffect.CheckAvailable) {
        checkAvailableInteractor(
            onAvailable = ::onAvailable,
            onUnavailable = ::onUnavailable,
            onError = ::onCheckAvailableError,
            onCancelled = ::onCheckAvailableCanceled
        )
    }

    /**
     * The rate comes from SelectRate. On success, onFormInitialized dispatches SetForm with the
     * loaded form.
     */
    private fun initFeedbackForm(sideEffect: FeedbackFormSideEffect.InitFeedbackForm) {
        formInitInteractor(
            rate = sideEffect.rate,
            onSuccess = ::onFormInitialized,
            onError = ::onFormInitFailed
        )
    }

    /**
     * Sends the Form state captured when Submit was reduced, not whatever the flow holds when the
     * interactor runs.
     */
    private fun submitForm(sideEffect: FeedbackFormSideEffect.Submit) {
        formSubmitInteractor(
            formState = sideEffect.form,
            onSuccess = ::onSubmitSucceeded,
            onError = ::onSubmitFailed
        )
    }

    private fun loadArticles(sideEffect: SuggestedArticlesSideEffect.LoadArticles) {
        // Tags are read from the flow at the moment the effect runs. A null selectedTags becomes
        // an empty list.
        val tags = state.value.formState.selectedTags ?: emptySet()
        articlesLoadInteractor(
            tags = tags.toList(),
            onSuccess = ::onArticlesLoaded,
            onError = ::onArticlesLoadFailed
        )
    }

    private fun onAvailable() {
        dispatch(FeedbackFormAction.SetAvailable)
    }

    private fun onUnavailable() {
        dispatch(FeedbackFormAction.SetUnavailable)
    }

    /**
     * A BaseInternalException keeps its own text with flags (true, false). Any other error gets
     * the common error message with flags (true, true).
     */
    private fun onCheckAvailableError(error: Throwable) {
        dispatch(
            FeedbackFormAction.SetError(
                error = if (error is BaseInternalException) {
                    FeedbackFormError(error.textMessage, true, false)
                } else {
                    FeedbackFormError(
                        R.string.sdk_feedback_common_error_message.toTextResource(),
                        true,
                        true
                    )
                }
            )
        )
    }

    private fun onCheckAvailableCanceled() {
        dispatch(FeedbackFormAction.SetCanceled)
    }

    /**
     * The tag list becomes a set, so duplicate tags collapse. The email starts as a default
     * FeedbackFormEmail.
     */
    private fun onFormInitialized(form: FeedbackForm) {
        dispatch(
            FeedbackFormAction.SetForm(
                form = FeedbackFormState.Form(
                    transactionId = form.transactionId,
                    rate = form.rate,
                    availableTags = form.availableTags,
                    selectedTags = form.tags.toSet(),
                    email = FeedbackFormEmail(),
                    comment = form.comment
                )
            )
        )
    }

    /**
     * No action is dispatched, so the form keeps whatever state it had when SelectRate was
     * reduced.
     */
    private fun onFormInitFailed(error: Throwable) {
        // failures are ignored
    }

    /**
     * In Unavailable, both Refresh and SelectRate leave the form state as it is.
     */
    private fun onSubmitSucceeded() {
        dispatch(FeedbackFormAction.SetUnavailable)
    }

    /**
     * The form could not be queued: the state becomes Error with the same error a failed check
     * gives, and Refresh starts again from there.
     */
    private fun onSubmitFailed(error: Throwable) {
        onCheckAvailableError(error)
    }

    /**
     * SetArticles also reaches the form reducer, which returns its state unchanged.
     */
    private fun onArticlesLoaded(articles: List<Article>) {
        dispatch(SuggestedArticlesAction.SetArticles(articles))
    }

    private fun onArticlesLoadFailed(error: Throwable) {
        // failures are ignored
    }
}
