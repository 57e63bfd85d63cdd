package com.jalveno.app.ui.feature.drarera.di

import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.feature.drarera.UiDrareRaFeatureImpl
import com.jalveno.app.ui.feature.drarera.data.DrareRaRepositoryImpl
import com.jalveno.app.ui.feature.drarera.domain.DrareRaInteractor
import com.jalveno.app.ui.feature.drarera.domain.DrareRaRepository
import nb0.b_2
import pb0.a
import pb0.b
import pb0.c_2

fun drareRaFeatureModule(logTag: String): b_2 = b {
    a(UiDrareRaFeature::class).c(UiDrareRaFeatureImpl::class).a()

    a(DrareRaInteractor::class).b()

    // The logTag argument reaches DrareRaRepositoryImpl through this String binding qualified by
    // LogTagName.
    c_2(a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)

    a(DrareRaRepository::class).c(DrareRaRepositoryImpl::class).a()
}
