/*
 * Builds the per-instance bindings for one feedback feature from an id and its params.
 * FeedbackFeatureStorage calls it, so each id and params pair gets its own module layered on the
 * feature-wide bindings.
 */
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
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun createFeedbackModule(id: String, params: FeedbackParams) = module {

    // Qualified with FeedbackIdName so this id does not clash with the LogTagName String bound
    // feature-wide.
    bind(String::class)
        .withName(FeedbackIdName::class)
        .toInstance(id)

    bind(FeedbackParams::class)
        .toInstance(params)

    // With no toClass, the interactor is bound to itself, and singleton keeps one instance for the
    // scope this module is installed in.
    bind(FeedbackCheckAvailableInteractor::class)
        .singleton()

    bind(FeedbackAvailableRepository::class)
        .toClass(FeedbackAvailableRepositoryImpl::class)

    bind(FeedbackWorkManagerRepository::class)
        .toClass(FeedbackWorkManagerRepositoryImpl::class)

    // As a singleton, every class asking for TaskManager in this scope shares one
    // FeedbackFormSubmitTaskManager.
    bind(TaskManager::class)
        .toClass(FeedbackFormSubmitTaskManager::class)
        .singleton()

    bind(SuggestedArticlesRepository::class)
        .toClass(SuggestedArticlesRepositoryImpl::class)

}
