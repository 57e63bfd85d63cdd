package com.jalveno.app.sdk.api.questionnaire.entity

/**
 * Available always carries exactly one Survey; Loading and Unavailable carry none.
 */
sealed interface SurveyState {

    data object Loading : SurveyState

    data object Unavailable : SurveyState

    data class Available(
        val survey: Survey
    ) : SurveyState

}
