package com.jalveno.app.feature.session.di

import com.jalveno.app.feature.session.SessionFeatureImpl
import com.jalveno.app.sdk.api.session.SessionFeature
import nb0.b_2
import pb0.a_2

fun sessionModule() = a_2.b() {
    bindSession(module = this)
}

private fun bindSession(
    module: b_2,
) {
    a_2.a(
        module,
        SessionFeature::class,
    ).c(
        SessionFeatureImpl::class,
    ).a()
}
