/*
 * Builds a Toothpick module that exposes the in-app review feature as a singleton and provides the
 * caller's log tag as a qualified string.
 */
package com.jalveno.app.sdk.feature.inappreview.di

import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.feature.inappreview.InAppReviewFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun inAppReviewFeatureModule(logTag: String): Module {
    return module {
        configureModule(logTag, this)
    }
}

private fun configureModule(logTag: String, module: Module) {
    module.bind(InAppReviewFeature::class).toClass(InAppReviewFeatureImpl::class).singleton()
    // Anything that asks for a @LogTagName String receives this value.
    module.bind(String::class).withName(LogTagName::class).toInstance(logTag)
}
