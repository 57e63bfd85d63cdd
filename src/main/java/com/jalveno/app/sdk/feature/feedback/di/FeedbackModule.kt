package com.jalveno.app.sdk.feature.feedback.di

import com.jalveno.app.base.data.workmanager.tasks.TaskManager
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.feedback.data.FeedbackAvailableRepositoryImpl
import com.jalveno.app.sdk.feature.feedback.data.FeedbackFormSubmitTaskManager
import com.jalveno.app.sdk.feature.feedback.data.FeedbackWorkManagerRepositoryImpl
import com.jalveno.app.sdk.feature.feedback.data.SuggestedArticlesRepositoryImpl
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackAvailableRepository
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackCheckAvailableInteractor
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackWorkManagerRepository
import com.jalveno.app.sdk.feature.feedback.domain.SuggestedArticlesRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Bindings for one feature instance, built from the id and params given to FeedbackFeatureStorage.
 */
internal fun createFeedbackModule(id: String, params: FeedbackParams): b_2 = a_2.b {

    // The id is qualified with FeedbackIdName so it does not clash with the LogTagName String from
    // the feature module.
    c_2(it.a(String::class.java))
        .g(FeedbackIdName::class)
        .d(id)

    c_2(it.a(FeedbackParams::class.java))
        .d(params)

    c_2(it.a(FeedbackCheckAvailableInteractor::class.java))
        .b()

    c_2(it.a(FeedbackAvailableRepository::class.java))
        .a()
        .b(FeedbackAvailableRepositoryImpl::class.java)

    c_2(it.a(FeedbackWorkManagerRepository::class.java))
        .a()
        .b(FeedbackWorkManagerRepositoryImpl::class.java)

    // TaskManager requests in this module resolve to FeedbackFormSubmitTaskManager, which is tied
    // to this feature's id and params.
    c_2(it.a(TaskManager::class.java))
        .a()
        .b(FeedbackFormSubmitTaskManager::class.java)
        .a()

    c_2(it.a(SuggestedArticlesRepository::class.java))
        .a()
        .b(SuggestedArticlesRepositoryImpl::class.java)

}
