/*
 * Declares the feature-wide Toothpick bindings, taking the log tag that every class asking for a
 * LogTagName String receives.
 */
package com.jalveno.app.sdk.feature.feedback.di

import com.jalveno.app.sdk.feature.feedback.FeedbackFeatureImpl
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.workerfactory.FeedbackFeatureWorkerFactory
import com.jalveno.app.sdk.feature.feedback.data.FeedbackSubmitRepository
import com.jalveno.app.sdk.feature.feedback.data.FeedbackSubmitRepositoryImpl
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi
import com.jalveno.app.sdk.feature.feedback.data.task.FeedbackFeatureWorkerFactoryImpl
import com.jalveno.app.sdk.feature.feedback.factory.FeedbackFeatureFactoryImpl
import com.jalveno.app.sdk.feature.feedback.factory.FeedbackFeatureStorage
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun feedbackFeatureModule(logTagName: String) = module {

    bind(FeedbackFeatureFactory::class)
        .toClass(FeedbackFeatureFactoryImpl::class)
        .singleton()

    // Not a singleton, so each injection creates a new factory; it holds no state, so that is
    // harmless.
    bind(FeedbackFeatureWorkerFactory::class)
        .toClass(FeedbackFeatureWorkerFactoryImpl::class)

    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTagName)

    // providesSingleton makes ApiProvider.get run once, and every later injection reuses the same
    // FeedbackApi.
    bind(FeedbackApi::class)
        .toProvider(ApiProvider::class)
        .providesSingleton()

    bind(FeedbackSubmitRepository::class)
        .toClass(FeedbackSubmitRepositoryImpl::class)

    // Each call passes the requested id and params into createFeedbackModule and asks
    // getScopedInstance for a FeedbackFeatureImpl in "ENV_SCOPE" with that module.
    bind(FeedbackFeatureStorage::class)
        .toInstance(FeedbackFeatureStorage { id, params ->
            getScopedInstance("ENV_SCOPE", FeedbackFeatureImpl::class.java, createFeedbackModule(id, params))
        })

}
