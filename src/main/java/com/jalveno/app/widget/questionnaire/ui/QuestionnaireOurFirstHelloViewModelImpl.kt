/*
 * Drives the first-hello widget by passing each user action to QuestionnaireFeature. Only a widget
 * click does asynchronous work: it calls show and then refresh, in that order. It publishes a
 * refresh result on events only when it is an error, and drops successful results.
 */
package com.jalveno.app.widget.questionnaire.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class QuestionnaireOurFirstHelloViewModelImpl @Inject constructor(
    private val feature: QuestionnaireFeature,
    private val dispatchers: Dispatchers,
) : QuestionnaireOurFirstHelloViewModel() {

    /**
     * Built with no replay and no buffer, so emit waits for every current collector, and an error
     * emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<SurveyResult>()
    override val events: SharedFlow<SurveyResult> = eventChannel

    override fun onShown() {
        feature.submit()
    }

    /** Closes the first-hello banner for good. */
    override fun onClickClose() {
        feature.hide()
    }

    override fun onClickWidget() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            feature.show()
            val result = feature.refresh()
            if (result is SurveyResult.Error) {
                eventChannel.emit(result)
            }
        }
    }
}
