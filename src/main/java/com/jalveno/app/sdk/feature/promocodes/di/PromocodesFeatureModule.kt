package com.jalveno.app.sdk.feature.promocodes.di

import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.feature.promocodes.PromocodesFeatureImpl
import com.jalveno.app.sdk.feature.promocodes.data.PromocodesRepositoryImpl
import com.jalveno.app.sdk.feature.promocodes.data.network.PromocodesApi
import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesInteractor
import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

internal fun promocodesFeatureModule(
    logTag: String,
): b_2 = a_2.b {
    configurePromocodesModule(logTag)
}

private fun b_2.configurePromocodesModule(
    logTag: String,
) {
    a_2.a(this, PromocodesFeature::class).c(PromocodesFeatureImpl::class).a()

    // The log tag is bound as a String under LogTagName, so that PromocodesInteractor can inject
    // it without clashing with other String bindings.
    c_2(a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)

    // PromocodesApi is produced by ApiProvider rather than by a constructor.
    a(PromocodesApi::class.java).d(ApiProvider::class.java).b()

    a(PromocodesRepository::class.java).b(PromocodesRepositoryImpl::class.java).a()

    a_2.a(this, PromocodesInteractor::class).b()
}
