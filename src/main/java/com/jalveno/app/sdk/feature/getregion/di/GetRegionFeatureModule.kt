/*
 * Builds the injection module for the region feature. It binds the feature's public interface, its
 * network API, its repository and its log tag. Callers pass the tag in and install the returned
 * module.
 */
package com.jalveno.app.sdk.feature.getregion.di

import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.feature.getregion.GetRegionFeatureImpl
import com.jalveno.app.sdk.feature.getregion.data.GetRegionRepositoryImpl
import com.jalveno.app.sdk.feature.getregion.data.network.GetRegionApi
import com.jalveno.app.sdk.feature.getregion.domain.GetRegionRepository
import toothpick.config.Module

fun getRegionModule(logTag: String): Module {
    return Module().apply {
        registerBindings(logTag, this)
    }
}

private fun registerBindings(logTag: String, moduleBinder: Module) {
    moduleBinder.bind(GetRegionFeature::class.java)
        .to(GetRegionFeatureImpl::class.java)
        .singleton()

    // Bound under the qualifier, so only injection points marked with it receive this plain
    // string.
    moduleBinder.bind(String::class.java)
        .withName(LogTagName::class.java)
        .toInstance(logTag)
    // The provider's result is kept, so the factory builds the API once for this binding.
    moduleBinder.bind(GetRegionApi::class.java).toProvider(ApiProvider::class.java).providesSingleton()
    moduleBinder.bind(GetRegionRepository::class.java).to(GetRegionRepositoryImpl::class.java).singleton()
}
