/*
 * Failure reasons for a survey fetch, each mapped by the interactor to a SurveyResult.
 */
package com.jalveno.app.sdk.feature.questionnaire.domain.entity

internal enum class ErrorCause {
  InternalServerError,
  IrrelevantSurvey,
  NoConnection,
  Unknown;
}
