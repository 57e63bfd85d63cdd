package com.jalveno.app.sdk.feature.config.di

import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.feature.config.ConfigFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * Builds the module whose registerBindings pairs ConfigFeature with ConfigFeatureImpl.
 */
internal fun configModule() = a_2.b {
    it.registerBindings()
}

private fun b_2.registerBindings() {
    a_2.a(this, ConfigFeature::class)
        .c(ConfigFeatureImpl::class)
        .a()
}
