/*
 * Toothpick module that binds Moshi and both API factories; the ClientFactory and ConfigFeature
 * those factories inject must be bound by another module.
 */
package com.jalveno.app.base.data.api.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.base.data.api.ApiFactoryImpl
import com.jalveno.app.base.data.api.PublicApiFactory
import com.jalveno.app.base.data.api.PublicApiFactoryImpl
import com.squareup.moshi.Moshi
import toothpick.config.Module
import toothpick.ktp.binding.module

fun apiModule() = module {
    configure()
}

private fun Module.configure() {
    // The Moshi instance comes from MoshiProvider, so both factories get the BigDecimalAdapter
    // registration.
    bind(Moshi::class.java)
        .toProvider(MoshiProvider::class.java)
        .providesSingleton()

    // No singleton is requested for the factory bindings, so Toothpick builds a new factory for
    // each injection; each holds only injected references.
    bind(ApiFactory::class.java)
        .to(ApiFactoryImpl::class.java)

    bind(PublicApiFactory::class.java)
        .to(PublicApiFactoryImpl::class.java)
}
