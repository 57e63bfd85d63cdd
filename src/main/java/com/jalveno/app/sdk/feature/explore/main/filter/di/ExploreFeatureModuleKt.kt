@file:JvmName("ExploreFeatureModuleKt")

package com.jalveno.app.sdk.feature.explore.main.filter.di

import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.feature.explore.main.filter.ExploreMainFilterFeatureImpl
import com.jalveno.app.sdk.feature.explore.main.filter.domain.FilterEventBus

import nb0.b_2

import pb0.a_2

fun exploreFeatureModule(): b_2 = a_2.b { module ->
    module.configureModule()
}

/**
 * ExploreMainFilterFeatureImpl takes a FilterEventBus in its constructor, so the bus registration
 * below belongs with it.
 */
private fun b_2.configureModule() {
    a_2.a(this, ExploreMainFilterFeature::class).c(ExploreMainFilterFeatureImpl::class).a()
    a_2.a(this, FilterEventBus::class).b()
}
