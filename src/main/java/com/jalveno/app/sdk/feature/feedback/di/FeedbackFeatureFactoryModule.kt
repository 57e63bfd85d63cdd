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
import com.valsarex.system.toothpick.a
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Builds the bindings shared by the feature. The id-specific bindings come from
 * createFeedbackModule, once for each feature created through FeedbackFeatureStorage.
 */
internal fun createFeatureModule(logTagName: String): b_2 = a_2.b {

    a_2.a(it, FeedbackFeatureFactory::class)
        .c(FeedbackFeatureFactoryImpl::class)
        .a()

    a_2.a(it, FeedbackFeatureWorkerFactory::class)
        .c(FeedbackFeatureWorkerFactoryImpl::class)

    // The log tag is bound under LogTagName, so only injection points asking for that qualifier
    // receive it, not every String.
    c_2(it.a(String::class.java))
        .g(LogTagName::class)
        .d(logTagName)

    c_2(it.a(FeedbackApi::class.java))
        .e(ApiProvider::class)
        .b()

    c_2(it.a(FeedbackSubmitRepository::class.java))
        .a()
        .b(FeedbackSubmitRepositoryImpl::class.java)

    // Each FeedbackFeature gets its own module from createFeedbackModule with the id and params
    // passed to the storage, under the "ENV_SCOPE" name.
    a_2.a(it, FeedbackFeatureStorage::class)
        .d(FeedbackFeatureStorage { id, params ->
            a<FeedbackFeature, FeedbackFeatureImpl>("ENV_SCOPE", FeedbackFeatureImpl::class.java, createFeedbackModule(id, params))
        })

}
