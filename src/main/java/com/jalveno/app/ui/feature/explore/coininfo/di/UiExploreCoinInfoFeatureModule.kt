package com.jalveno.app.ui.feature.explore.coininfo.di

import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.feature.explore.coininfo.UiExploreCoinInfoFeatureImpl

import nb0.b_2

import pb0.a_2

fun uiExploreCoinInfoFeatureModule(): b_2 = a_2.b { module ->
    a_2.a(module, UiExploreCoinInfoFeature::class).c(UiExploreCoinInfoFeatureImpl::class).a()
}
