/*
 * Implements QuestionnaireFeature by forwarding each member to QuestionnaireInteractor, which also
 * owns the survey and banner state flows. refresh and show act on the first hello survey, while
 * fetchSurvey and submit act on the current survey. onActivityResult passes its arguments straight
 * through, and close and hide report the survey or the banner being dismissed.
 */
package com.jalveno.app.sdk.feature.questionnaire

import android.content.Intent
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.feature.questionnaire.domain.interactor.QuestionnaireInteractor
import javax.inject.Inject

internal class QuestionnaireFeatureImpl @Inject constructor(
    private val interactor: QuestionnaireInteractor
) : QuestionnaireFeature {

    override val surveyState = interactor.surveyStateFlow
    override val bannerState = interactor.bannerStateFlow

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        interactor.onActivityResult(requestCode, resultCode, data)
    }

    override suspend fun refresh() = interactor.takeOurFirstHelloSurvey()

    override fun show() {
        interactor.startOurFirstHelloSurvey()
    }

    override suspend fun fetchSurvey() = interactor.takeCurrentSurvey()

    override fun submit() {
        interactor.startCurrentSurvey()
    }

    override fun close() {
        interactor.onSurveyClosed()
    }

    override fun hide() {
        interactor.onBannerClosed()
    }
}
