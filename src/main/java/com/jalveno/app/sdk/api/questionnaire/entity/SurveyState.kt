/*
 * Survey state is loading, unavailable, or available, and only the available state carries the
 * Survey.
 */
package com.jalveno.app.sdk.api.questionnaire.entity

sealed interface SurveyState {

    data object Loading : SurveyState

    data object Unavailable : SurveyState

    data class Available(
        val survey: Survey
    ) : SurveyState

}

/**
 * The exhaustive when over the sealed type yields the survey only for Available, so adding a state
 * forces an update here.
 */
val SurveyState.availableSurvey get() = when(this) {
    is SurveyState.Available -> survey
    SurveyState.Loading -> null
    SurveyState.Unavailable -> null
}
