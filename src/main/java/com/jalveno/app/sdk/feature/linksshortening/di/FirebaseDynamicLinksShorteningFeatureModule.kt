package com.jalveno.app.sdk.feature.linksshortening.di

import Wc.b_2
import Yc.a_2
import Yc.c_2
import com.jalveno.app.sdk.api.firebase.FirebaseDynamicLinkShorteningFeature
import com.jalveno.app.sdk.feature.linksshortening.FirebaseDynamicLinksShorteningFeatureImpl
import com.jalveno.app.sdk.feature.linksshortening.data.LinkShorteningRepositoryImpl
import com.jalveno.app.sdk.feature.linksshortening.domain.LinkShorteningRepository

/**
 * logTag is the only input, and the interactor and repository both require a String qualified with
 * LogTagName to be created.
 */
fun firebaseDynamicLinksShorteningFeatureModule(logTag: String): b_2 {
    return a_2.b { module: b_2 ->
        // feature
        a_2.a(module, FirebaseDynamicLinkShorteningFeature::class)
            .c(FirebaseDynamicLinksShorteningFeatureImpl::class).a()

        // constants
        c_2(module.a(String::class.java)).g(LogTagName::class).d(logTag)
        // data
        c_2(module.a(LinkShorteningRepository::class.java)).a().b(LinkShorteningRepositoryImpl::class.java)
    }
}
