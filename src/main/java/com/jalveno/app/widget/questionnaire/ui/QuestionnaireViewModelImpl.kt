/*
 * Maps the feature's survey state onto a two-value view state and reports failed survey fetches as
 * events. Construction calls feature.hide and then starts observing surveyState in viewModelScope,
 * so observation lasts until the view model is cleared. A close click goes straight to the
 * feature, while a widget click launches a fetch.
 */
package com.jalveno.app.widget.questionnaire.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class QuestionnaireViewModelImpl @Inject constructor(
    private val feature: QuestionnaireFeature,
    private val dispatchers: Dispatchers,
) : QuestionnaireViewModel() {

    /**
     * Starts as None, so the view reads None until the first surveyState value has been mapped.
     */
    private val stateFlow = MutableStateFlow<QuestionnaireViewState>(QuestionnaireViewState.None)
    override val state: StateFlow<QuestionnaireViewState> = stateFlow

    private val eventChannel = MutableSharedFlow<SurveyResult>()
    override val events: SharedFlow<SurveyResult> = eventChannel

    init {
        feature.hide()
        observeSurveyState()
    }

    private fun observeSurveyState() {
        // Loading and Unavailable both map to None. StateFlow ignores a value equal to the current
        // one, so moving between those two states emits nothing new. flowOn applies to this
        // upstream chain, and launchIn ties the job to viewModelScope.
        feature.surveyState
            .onEach { state ->
                stateFlow.value = when (state) {
                    is SurveyState.Available -> QuestionnaireViewState.Data
                    is SurveyState.Unavailable -> QuestionnaireViewState.None
                    is SurveyState.Loading -> QuestionnaireViewState.None
                }
            }
            .flowOn(dispatchers.unconfinedDispatcher())
            .launchIn(viewModelScope)
    }

    override fun onClickClose() {
        feature.close()
    }

    override fun onClickWidget() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            // A successful result is discarded here, and only a SurveyResult.Error reaches events.
            val result = feature.fetchSurvey()
            if (result is SurveyResult.Error) {
                eventChannel.emit(result)
            }
        }
    }
}
