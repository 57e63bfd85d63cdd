package com.jalveno.app.base.data.api.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.base.data.api.ApiFactoryImpl
import com.jalveno.app.base.data.api.PublicApiFactory
import com.jalveno.app.base.data.api.PublicApiFactoryImpl
import f30.t_2
import nb0.b_2
import pb0.a_2

fun apiModule() = a_2.b {
    configure()
}

private fun b_2.configure() {
    // The t_2 instance comes from MoshiProvider, so both factories get the BigDecimalAdapter
    // registration.
    a(t_2::class.java)
        .d(MoshiProvider::class.java)
        .b()

    a(ApiFactory::class.java)
        .b(ApiFactoryImpl::class.java)

    a(PublicApiFactory::class.java)
        .b(PublicApiFactoryImpl::class.java)
}
