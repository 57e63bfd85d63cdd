/*
 * Declares the contract for the main widget: a view state to render, an error event stream and two
 * click hooks.
 */
package com.jalveno.app.widget.questionnaire.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal abstract class QuestionnaireViewModel : ViewModel() {

    abstract val events: SharedFlow<SurveyResult>

    /**
     * A StateFlow always holds a current value, so the UI can read it at once.
     */
    abstract val state: StateFlow<QuestionnaireViewState>

    abstract fun onClickClose()

    abstract fun onClickWidget()
}
