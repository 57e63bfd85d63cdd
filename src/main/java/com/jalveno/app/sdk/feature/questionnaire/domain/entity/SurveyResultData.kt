/*
 * Outcome of fetching a survey: completed, cancelled, or failed with an ErrorCause.
 */
package com.jalveno.app.sdk.feature.questionnaire.domain.entity

internal sealed interface SurveyResultData {
  object Success : SurveyResultData
  object Cancellation : SurveyResultData
  data class Error(val cause: ErrorCause) : SurveyResultData
}
