/*
 * Builds the Toothpick module for the review data layer: the feature and the repository are bound
 * as singletons, and the caller's log tag becomes a named String for the repository.
 */
package com.jalveno.app.sdk.feature.inappreview.data.di

import com.jalveno.app.sdk.api.inappreview.data.InAppReviewDataFeature
import com.jalveno.app.sdk.feature.inappreview.data.InAppReviewDataFeatureImpl
import com.jalveno.app.sdk.feature.inappreview.data.data.InAppReviewDataRepositoryImpl
import com.jalveno.app.sdk.feature.inappreview.data.domain.InAppReviewDataRepository

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun inAppReviewDataFeatureModule(logTag: String): Module =
    module { configureModule(logTag) }

private fun Module.configureModule(logTag: String) {
    bind<InAppReviewDataFeature>()
        .toClass<InAppReviewDataFeatureImpl>()
        .singleton()

    // The LogTagName qualifier keeps this String apart from any other String binding.
    bind<String>()
        .withName(LogTagName::class)
        .toInstance(logTag)

    bind<InAppReviewDataRepository>()
        .toClass<InAppReviewDataRepositoryImpl>()
        .singleton()
}
