package com.jalveno.app.ui.feature.languagechoice.di

import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature
import com.jalveno.app.ui.feature.languagechoice.UiLanguageChoiceFeatureImpl
import com.jalveno.app.ui.feature.languagechoice.data.LanguageAdditionSurveyRepositoryImpl
import com.jalveno.app.ui.feature.languagechoice.domain.LanguageAdditionSurveyRepository

import nb0.b_2

import pb0.a_2
import pb0.c_2

/**
 * Pairs each interface with its implementation; LanguageAdditionSurveyInteractor takes the
 * repository by interface, so that pairing is needed to build it.
 */
internal fun UiLanguageChoiceFeatureModule() = a_2.b {
    bindDependencies()
}

private fun b_2.bindDependencies() {
    a_2.a(this, UiLanguageChoiceFeature::class)
        .c(UiLanguageChoiceFeatureImpl::class).a()

    c_2(a(LanguageAdditionSurveyRepository::class.java))
        .a().b(LanguageAdditionSurveyRepositoryImpl::class.java)
}
