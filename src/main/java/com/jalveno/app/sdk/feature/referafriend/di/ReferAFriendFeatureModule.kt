package com.jalveno.app.sdk.feature.referafriend.di

import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.referafriend.ReferAFriendFeatureImpl
import com.jalveno.app.sdk.feature.referafriend.data.ReferAFriendRepositoryImpl
import com.jalveno.app.sdk.feature.referafriend.domain.ReferAFriendInteractor
import com.jalveno.app.sdk.feature.referafriend.domain.ReferAFriendRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * logTag is bound here and injected into ReferAFriendInteractor, which uses it as the tag for
 * every Log call.
 */
fun RefferAFriendFeatureModule(
    logTag: String
): b_2 = a_2.b {
    c_2(a(ReferAFriendFeature::class.java)).a().b(ReferAFriendFeatureImpl::class.java).a()

    // The log tag is provided as a String qualified by @LogTagName
    c_2(a(String::class.java)).g(LogTagName::class).d(logTag)

    c_2(a(ReferAFriendRepository::class.java)).a().b(ReferAFriendRepositoryImpl::class.java).a()

    c_2(a(ReferAFriendInteractor::class.java)).b()
}
