/*
 * Builds the Toothpick module for refer-a-friend: the public feature resolves to its
 * implementation, which needs the interactor, which in turn needs the repository and the qualified
 * log tag.
 */
package com.jalveno.app.sdk.feature.referafriend.di

import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.referafriend.ReferAFriendFeatureImpl
import com.jalveno.app.sdk.feature.referafriend.data.ReferAFriendRepositoryImpl
import com.jalveno.app.sdk.feature.referafriend.domain.ReferAFriendInteractor
import com.jalveno.app.sdk.feature.referafriend.domain.ReferAFriendRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun referAFriendFeatureModule(
    logTag: String
) = module {
    bind(ReferAFriendFeature::class).toClass(ReferAFriendFeatureImpl::class).singleton()

    // The log tag is provided as a String qualified by @LogTagName
    bind(String::class).withName(LogTagName::class).toInstance(logTag)

    bind(ReferAFriendRepository::class).toClass(ReferAFriendRepositoryImpl::class).singleton()

    // Bound to itself as a singleton, so the coroutines its init starts run once per scope rather
    // than once per injection.
    bind(ReferAFriendInteractor::class).singleton()
}
