/*
 * Declares survey operations: passing on an Android activity result, fetching a survey's result
 * data in a suspend call, and dismissing a survey.
 */
package com.jalveno.app.sdk.feature.questionnaire.domain.repository

import android.content.Intent
import com.jalveno.app.sdk.api.questionnaire.entity.Survey
import com.jalveno.app.sdk.feature.questionnaire.domain.entity.SurveyResultData

internal interface QuestionnaireRepository {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    suspend fun fetchSurvey(survey: Survey): SurveyResultData
    fun dismissSurvey(survey: Survey)
}
