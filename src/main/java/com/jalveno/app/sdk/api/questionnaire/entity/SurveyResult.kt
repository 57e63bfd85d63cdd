/*
 * Outcome of a survey call: success, cancellation, or an error carrying a displayable message plus
 * network and unknown flags.
 */
package com.jalveno.app.sdk.api.questionnaire.entity

import com.jalveno.app.base.resources.TextResource

sealed interface SurveyResult {

    object Success : SurveyResult

    object Cancellation : SurveyResult

    data class Error(
        val message: TextResource,
        val isNetworkError: Boolean,
        val isUnknownError: Boolean,
    ) : SurveyResult

}
