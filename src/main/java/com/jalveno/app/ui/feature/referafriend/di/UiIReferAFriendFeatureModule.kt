package com.jalveno.app.ui.feature.referafriend.di

import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.feature.referafriend.UiIReferAFriendFeatureImpl

import nb0.b_2

import pb0.a_2

fun createModule() = a_2.b {
    configureModule(it)
}

/**
 * Pairs UiReferAFriendFeature with UiIReferAFriendFeatureImpl in the given module.
 */
private fun configureModule(module: b_2) {
    a_2.a(module, UiReferAFriendFeature::class)
        .c(UiIReferAFriendFeatureImpl::class)
        .a()
}
