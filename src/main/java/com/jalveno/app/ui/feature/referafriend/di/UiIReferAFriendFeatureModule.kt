/*
 * Declares the Toothpick module that binds the UiReferAFriendFeature interface to
 * UiIReferAFriendFeatureImpl as a singleton, so injections resolved through that binding share one
 * instance.
 */
package com.jalveno.app.ui.feature.referafriend.di

import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.feature.referafriend.UiIReferAFriendFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiReferAFriendFeatureModule(): Module = module {
    bind(UiReferAFriendFeature::class)
        .toClass(UiIReferAFriendFeatureImpl::class)
        .singleton()
}
