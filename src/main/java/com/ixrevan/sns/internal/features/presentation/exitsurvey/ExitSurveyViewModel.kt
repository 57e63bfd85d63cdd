/*
 * Drives an exit survey screen. onInit gets option ids from the interactor, builds one form
 * section labelled from dynamic data strings, and emits a Showing state. Checkbox changes come
 * back through onValueChanged, which edits the selected-id set and enables the continue button
 * once at least one option is chosen. Continue switches to Success and finishes after a pause,
 * while skip finishes at once. The selected set is kept through SavedStateProperty under
 * KEY_OPTIONS, and the form reads it back through selectionValueProvider.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.presentation.form.FormListener
import com.ixrevan.sns.internal.core.presentation.form.FormValueProvider
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.repository.common.SnsSessionRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.domain.ExitSurveyInteractor
import com.ixrevan.sns.internal.log.LogTags
import com.ixrevan.sns.internal.log.SnsLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ExitSurveyViewModel(savedStateHandle: SavedStateHandle, snsSessionRepository: SnsSessionRepository, dynamicDataRepository: DynamicDataRepository,
    private val surveyInteractor: ExitSurveyInteractor
) : BaseViewModel(snsSessionRepository, dynamicDataRepository), com.ixrevan.sns.internal.core.presentation.form.FormListener {

    sealed interface ViewAction : BaseViewModel.Action {
        object ContinueAction : ViewAction
        object SkipAction : ViewAction
    }

    sealed class ViewState : BaseViewModel.State.Content() {
        object Idle : ViewState()
        data class Showing(val continueText: String?, val skipText: String?, val buttonEnabled: Boolean) : ViewState()
        data class Success(val successText: String?, val selectedOptions: Set<String>) : ViewState()
    }

    /**
     * The default is an insertion-ordered set, so logs and the Success state list ids in the order
     * they were first picked.
     */
    private val selectedOptions: MutableSet<String> by SavedStateProperty(savedStateHandle, "KEY_OPTIONS", linkedSetOf<String>())

    override val selectionValueProvider: FormValueProvider = object : FormValueProvider {
        override fun getValue(key: String, fieldId: String): String {
            // The form asks per field id, and a chosen id yields "true" while any other id yields
            // "false", so checkboxes show the stored selection.
            return selectedOptions.contains(fieldId).toString()
        }
    }

    /**
     * This is an empty placeholder until onInit replaces it with the built survey section.
     */
    override val formState = MutableStateFlow(FormListener.FormState(0, emptyList(), null, FormListener.Config()))

    private val viewState = MutableStateFlow<ViewState>(ViewState.Idle)

    /**
     * This holds the pending continue coroutine so a repeated tap can cancel it before starting a
     * new one.
     */
    private var submitJob: Job? = null

    fun onContinueClicked() {
        SnsLogger.v("ExitSurvey", "Clicked continue, selected options: ${selectedOptions.joinToString()}")
        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            viewState.update {
                ViewState.Success(
                    successText = getString("sns_exit_survey_thanks"),
                    selectedOptions = selectedOptions
                )
            }
            // Keep the thanks message visible for a moment before closing.
            finish(result = FinishResult.Done(), delay = TimeUnit.SECONDS.toMillis(2))
        }
    }

    fun onSkipClicked() {
        SnsLogger.v("ExitSurvey", "Clicked skip…")
        finish(result = FinishResult.Done())
    }

    override fun onValueChanged(item: FormItem, value: String?) {
        val key = item.field.id ?: return
        // A null value leaves the selection unchanged.
        if (value == null) return

        // Only a case-insensitive "true" adds the id, so "TRUE" selects it and "1" or "" removes
        // it.
        if (value.toBoolean()) {
            selectedOptions.add(key)
        } else {
            selectedOptions.remove(key)
        }

        // The set is updated in every state, but a new state is emitted only while Showing. In
        // Idle or Success the method returns here without emitting.
        val newState = (viewState.value as? ViewState.Showing)?.copy(buttonEnabled = selectedOptions.isNotEmpty()) ?: return
        SnsLogger.v("ExitSurvey", "Updated selected options: ${selectedOptions.joinToString()}")
        viewState.update { newState }
    }

    @Suppress("RestrictedApi")
    override fun onInit(args: BaseViewModel.LoadArgs): Flow<ViewState> {
        val exitSurveyOptions = surveyInteractor.getOptions()

        // With no options the screen has nothing to show, so the error is raised and an empty flow
        // means no state is ever emitted.
        if (exitSurveyOptions.isEmpty()) {
            val exception = IllegalArgumentException("Exit Survey is enabled but doesn't have any options.")
            SnsLogger.e(LogTags.tagOf(this), exception.message.orEmpty(), exception)
            throwError(exception, "TYPE_UNKNOWN")
            return emptyFlow()
        } else {
            SnsLogger.v("ExitSurvey", "Loaded options: ${exitSurveyOptions.joinToString()}")
        }

        formState.update {
            FormListener.FormState(
                0,
                listOf(
                    surveyInteractor.buildSection(
                        title = args.dynamicData?.getString("sns_exit_survey_title"),
                        options = exitSurveyOptions.mapNotNull { option ->
                            args.dynamicData?.getString("sns_exit_survey_option_$option")?.let { option to it }
                        }
                    )
                ),
                null,
                FormListener.Config()
            )
        }

        // buttonEnabled comes from the stored selection, so the button starts enabled if options
        // were already chosen.
        viewState.update {
            SnsLogger.v("ExitSurvey", "Initial state, selected options: ${selectedOptions.joinToString()}")
            ViewState.Showing(
                continueText = args.dynamicData?.getString("sns_exit_survey_action_continue"),
                skipText = args.dynamicData?.getString("sns_exit_survey_action_skip"),
                buttonEnabled = selectedOptions.isNotEmpty()
            )
        }

        // The same mutable flow is returned, so later updates from value changes and continue
        // reach the screen.
        return viewState
    }

    override fun onAction(action: BaseViewModel.Action) {
        // Each view action maps onto its click handler.
        when (action as ViewAction) {
            ViewAction.ContinueAction -> onContinueClicked()
            ViewAction.SkipAction -> onSkipClicked()
        }
    }
}
