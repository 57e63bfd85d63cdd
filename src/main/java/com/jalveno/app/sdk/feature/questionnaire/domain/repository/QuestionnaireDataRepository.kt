/*
 * Declares storage for a per-survey status: saving a SurveyStatus for a Survey and reading it
 * back.
 */
package com.jalveno.app.sdk.feature.questionnaire.domain.repository

import com.jalveno.app.sdk.api.questionnaire.entity.Survey
import com.jalveno.app.sdk.feature.questionnaire.data.entity.SurveyStatus

internal interface QuestionnaireDataRepository {
    fun saveStatus(survey: Survey, status: SurveyStatus)
    fun getStatus(survey: Survey): SurveyStatus
}
