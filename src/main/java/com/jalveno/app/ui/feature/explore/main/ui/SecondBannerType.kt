package com.jalveno.app.ui.feature.explore.main.ui

import com.jalveno.app.base.resources.TextResource

/**
 * What the second banner slot shows; the first-hello questionnaire carries its prompt text.
 */
internal sealed interface SecondBannerType {
    data object None : SecondBannerType
    data class QuestionnaireOurFirstHello(val data: TextResource) : SecondBannerType
    data object Questionnaire : SecondBannerType
    data object RateUs : SecondBannerType
}
