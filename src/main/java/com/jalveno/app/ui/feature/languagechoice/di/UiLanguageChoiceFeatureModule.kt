/*
 * Builds the dependency module for the language choice feature, binding its public screen entry
 * point and the survey repository to their implementations.
 */
package com.jalveno.app.ui.feature.languagechoice.di

import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature
import com.jalveno.app.ui.feature.languagechoice.UiLanguageChoiceFeatureImpl
import com.jalveno.app.ui.feature.languagechoice.data.LanguageAdditionSurveyRepositoryImpl
import com.jalveno.app.ui.feature.languagechoice.domain.LanguageAdditionSurveyRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun uiLanguageChoiceFeatureModule(): Module = module {
    // Singleton, so every request in a scope that installs this module gets the same feature
    // instance.
    bind(UiLanguageChoiceFeature::class)
        .toClass(UiLanguageChoiceFeatureImpl::class).singleton()
    // Not a singleton, so each injection creates a new repository instance.
    bind(LanguageAdditionSurveyRepository::class)
        .toClass(LanguageAdditionSurveyRepositoryImpl::class)
}
