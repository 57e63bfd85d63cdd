/*
 * Runs a feedback form screen on top of a feedback feature keyed by the screen's key. The
 * feature's rating and email, plus two validity flags reported by the tag and comment widgets, are
 * combined into one view state. User edits are forwarded to the feature. Tag and comment widget
 * params are computed once from the feature state at construction, so later changes to those
 * fields do not reach them. Both submitting and leaving call submit before the router exits, and
 * only submitting logs an event and emits a thanks snackbar.
 */
package com.jalveno.app.ui.feature.feedback.form.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormEmail
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.feedback.api.availableTags
import com.jalveno.app.sdk.feature.feedback.api.comment
import com.jalveno.app.sdk.feature.feedback.api.email
import com.jalveno.app.sdk.feature.feedback.api.rate
import com.jalveno.app.sdk.feature.feedback.api.selectedTags
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import com.jalveno.app.widget.feedback.comment.FeedbackCommentWidgetParams
import com.jalveno.app.widget.feedback.comment.R
import com.jalveno.app.widget.feedback.tags.FeedbackTagData
import com.jalveno.app.widget.feedback.tags.FeedbackTagsState
import com.jalveno.app.widget.feedback.tags.FeedbackTagsWidgetParams
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class FeedbackFormViewModel @Inject constructor(
    feedbackFeatureFactory: FeedbackFeatureFactory,
    private val screenParams: FeedbackFormScreenParams,
    private val router: FlowRouter,
    private val appEvents: AppEventsFeature,
    private val loginFeature: AuthLoginFeature,
) : ViewModel() {

    /**
     * The screen key is used twice: as the factory key and as the transaction id inside the
     * feature params.
     */
    private val feedbackFeature = feedbackFeatureFactory.create(
        screenParams.key,
        FeedbackParams(
            transactionId = screenParams.key,
        ),
    )
    /**
     * This is built once from a state snapshot. Each tag gets a fixed numeric id that
     * onTagsChanged maps back, and it is marked selected only if it was in selectedTags at that
     * moment. A null availableTags gives an empty list.
     */
    private val tagsWidgetParams = FeedbackTagsWidgetParams(
        tags = feedbackFeature.state.value.formState.availableTags?.map { tag ->
            val selected = feedbackFeature.state.value.formState.selectedTags?.contains(tag) ?: false
            // There is no else branch, so a new FeedbackFormTag value needs a branch here and an
            // id mapping in onTagsChanged.
            when (tag) {
                FeedbackFormTag.Commission -> FeedbackTagData(4L, R.string.e.toTextResource(), selected)
                FeedbackFormTag.Coins_availability -> FeedbackTagData(5L, R.string.d.toTextResource(), selected)
                FeedbackFormTag.Easy_to_use -> FeedbackTagData(6L, R.string.f.toTextResource(), selected)
                FeedbackFormTag.High_limits -> FeedbackTagData(2L, R.string.g.toTextResource(), selected)
                FeedbackFormTag.Limits -> FeedbackTagData(8L, R.string.h.toTextResource(), selected)
                FeedbackFormTag.Rates -> FeedbackTagData(3L, R.string.i.toTextResource(), selected)
                FeedbackFormTag.Support -> FeedbackTagData(7L, R.string.j.toTextResource(), selected)
                FeedbackFormTag.Transaction_speed -> FeedbackTagData(1L, R.string.k.toTextResource(), selected)
            }
        }.orEmpty().toImmutableList(),
        maxTagsToChoose = 3,
    )
    /**
     * The comment is seeded once from the feature, with null becoming an empty string. Edits flow
     * back through onCommentChanged, not through this value.
     */
    private val commentWidgetParams = FeedbackCommentWidgetParams(
        text = feedbackFeature.state.value.formState.comment.orEmpty(),
        maxLength = 1000,
    )
    /**
     * Both flags start false, so the button stays disabled until each widget reports valid input
     * through its callback.
     */
    private val tagsValid = MutableStateFlow(false)
    private val commentValid = MutableStateFlow(false)

    /**
     * There is no replay, so an event emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<FeedbackFormEvent>()
    val events: SharedFlow<FeedbackFormEvent> = eventChannel

    /**
     * Rate and email are de-duplicated, so other changes in feature state do not rebuild the view.
     * Eager sharing starts collecting at once, and initialValue is built synchronously so the
     * first read is already complete.
     */
    val uiState = combine(
        feedbackFeature.state.map { it.formState.rate }.distinctUntilChanged(),
        feedbackFeature.state.map { it.formState.email }.distinctUntilChanged(),
        tagsValid,
        commentValid,
        ::buildViewState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = buildViewState(
            feedbackRate = feedbackFeature.state.value.formState.rate,
            email = feedbackFeature.state.value.formState.email,
            isTagsWidgetInputValid = tagsValid.value,
            isCommentWidgetInputValid = commentValid.value,
        ),
    )

    fun onBackPressed() {
        closeScreen()
    }

    fun onClearEmail() {
        feedbackFeature.changeEmail("")
    }

    /**
     * Submit runs before exit, so feedback is also submitted when the user backs out without
     * pressing the button.
     */
    fun closeScreen() {
        feedbackFeature.submit()
        router.exit()
    }

    /**
     * The validity flag is updated first, which rebuilds the button state, and then the text is
     * forwarded.
     */
    fun onCommentChanged(state: FeedbackCommentState) {
        commentValid.value = state.isInputValid
        feedbackFeature.changeComment(state.text)
    }

    fun onEmailChange(value: String) {
        feedbackFeature.changeEmail(value.trim())
    }

    fun onSubmit() {
        val feedbackFormState = feedbackFeature.state.value.formState
        // A null tag set is logged as an empty string; otherwise tags are joined with the default
        // ", " separator.
        val tags = feedbackFormState.selectedTags?.joinToString() ?: ""
        val comment = feedbackFormState.comment ?: ""
        val maxCommentToLog = 100
        // Only the first 100 characters are logged: a 250-character comment logs its first 100,
        // and a 40-character comment is logged whole.
        val commentToLog = comment.substring(0, comment.length.coerceAtMost(maxCommentToLog))

        appEvents.logEvent(
            AppEvent.RateUs.OnFeedbackSent(
                tags = tags,
                comment = commentToLog,
            ),
        )

        feedbackFeature.submit()
        // emit suspends, so it runs in a coroutine, and router.exit is called without waiting for
        // it.
        viewModelScope.launch {
            eventChannel.emit(FeedbackFormEvent.ShowThanksSnackbar)
        }
        router.exit()
    }

    fun onTagsChanged(state: FeedbackTagsState) {
        tagsValid.value = state.isInputValid
        // Ids match the ones assigned to the tags in tagsWidgetParams
        feedbackFeature.changeTags(
            state.chosenTags.mapNotNull {
                // Any id outside 1 to 8 is dropped by mapNotNull, and toSet removes duplicates.
                when (it.id) {
                    1L -> FeedbackFormTag.Transaction_speed
                    2L -> FeedbackFormTag.High_limits
                    3L -> FeedbackFormTag.Rates
                    4L -> FeedbackFormTag.Commission
                    5L -> FeedbackFormTag.Coins_availability
                    6L -> FeedbackFormTag.Easy_to_use
                    7L -> FeedbackFormTag.Support
                    8L -> FeedbackFormTag.Limits
                    else -> null
                }
            }.toSet(),
        )
    }

    private fun buildViewState(
        feedbackRate: Int?,
        email: FeedbackFormEmail?,
        isTagsWidgetInputValid: Boolean,
        isCommentWidgetInputValid: Boolean,
    ): FeedbackFormViewState {
        // A rate of 1 to 5 picks its own title. Any other value, including null, gives an empty
        // text.
        val title = when (feedbackRate) {
            1 -> R.string.n.toTextResource()
            2 -> R.string.o.toTextResource()
            3 -> R.string.p.toTextResource()
            4 -> R.string.q.toTextResource()
            5 -> R.string.r.toTextResource()
            else -> "".toTextResource()
        }
        // Only a rate of 5 uses the first tag title; every other rate, including null, uses the
        // second.
        val tagsTitle = if (feedbackRate == 5) {
            R.string.l.toTextResource()
        } else {
            R.string.m.toTextResource()
        }
        // The email field appears only when the feature holds an email and the user is not
        // authorized. Login state is read here rather than combined, so a login change alone does
        // not rebuild the view.
        val emailInputState = if (email != null && !loginFeature.state.value.isAuthorized) {
            TextInputState(
                value = TextInputValue.StringValue(email.value),
                label = R.string.b.toTextResource(),
                isError = !email.isValid,
                errorText = if (!email.isValid) R.string.a.toTextResource() else null,
            )
        } else {
            null
        }
        // The button is enabled only when both widgets have reported valid input.
        val buttonState = if (isTagsWidgetInputValid && isCommentWidgetInputValid) {
            ButtonState.IDLE
        } else {
            ButtonState.DISABLED
        }
        return FeedbackFormViewState(
            title = title,
            tagsTitle = tagsTitle,
            tagsWidgetParams = tagsWidgetParams,
            commentWidgetParams = commentWidgetParams,
            emailState = emailInputState,
            buttonState = buttonState,
        )
    }
}
