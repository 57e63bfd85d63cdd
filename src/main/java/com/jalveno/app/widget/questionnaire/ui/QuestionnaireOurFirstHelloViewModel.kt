/*
 * Declares the contract for the first-hello widget: a stream of survey results and three
 * user-action hooks.
 */
package com.jalveno.app.widget.questionnaire.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import kotlinx.coroutines.flow.SharedFlow

internal abstract class QuestionnaireOurFirstHelloViewModel : ViewModel() {

    abstract val events: SharedFlow<SurveyResult>

    abstract fun onShown()

    abstract fun onClickWidget()

    abstract fun onClickClose()
}
