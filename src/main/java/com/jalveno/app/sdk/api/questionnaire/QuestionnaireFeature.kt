/*
 * Declares the questionnaire contract: survey and banner states are exposed as StateFlows, fetch
 * and refresh suspend and return a SurveyResult, and show, hide, close, submit and an
 * activity-result hook taking an optional Intent drive the flow.
 */
package com.jalveno.app.sdk.api.questionnaire

import android.content.Intent
import com.jalveno.app.sdk.api.questionnaire.entity.OurFirstHelloBannerState
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyState
import kotlinx.coroutines.flow.StateFlow

interface QuestionnaireFeature {

    val surveyState: StateFlow<SurveyState>
    val bannerState: StateFlow<OurFirstHelloBannerState>

    suspend fun fetchSurvey(): SurveyResult
    suspend fun refresh(): SurveyResult
    fun show()
    fun hide()
    fun close()
    fun submit()
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
