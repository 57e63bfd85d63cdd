/*
 * Builds the Toothpick module for the questionnaire feature from a caller-supplied log tag. The
 * public feature interface, the interactor and both repository interfaces are bound as singletons,
 * so every consumer in the scope shares one interactor and its flows. The log tag is bound as a
 * String under the LogTagName qualifier.
 */
package com.jalveno.app.sdk.feature.questionnaire.di

import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature
import com.jalveno.app.sdk.feature.questionnaire.QuestionnaireFeatureImpl
import com.jalveno.app.sdk.feature.questionnaire.data.repository.QuestionnaireDataRepositoryImpl
import com.jalveno.app.sdk.feature.questionnaire.data.repository.QuestionnaireRepositoryImpl
import com.jalveno.app.sdk.feature.questionnaire.domain.interactor.QuestionnaireInteractor
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireDataRepository
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun questionnaireModule(logTag: String): Module = module {
  registerDependencies(logTag)
}

private fun Module.registerDependencies(logTag: String) {
  bind(QuestionnaireFeature::class)
    .toClass(QuestionnaireFeatureImpl::class)
    .singleton()
  // Because this binding is named, only injection points that carry the LogTagName qualifier
  // receive this tag.
  bind<String>()
    .withName(LogTagName::class)
    .toInstance(logTag)

  // There is no toClass here, so Toothpick builds the concrete interactor through its @Inject
  // constructor.
  bind(QuestionnaireInteractor::class)
    .singleton()
  bind(QuestionnaireRepository::class)
    .toClass(QuestionnaireRepositoryImpl::class)
    .singleton()
  bind(QuestionnaireDataRepository::class)
    .toClass(QuestionnaireDataRepositoryImpl::class)
    .singleton()
}
