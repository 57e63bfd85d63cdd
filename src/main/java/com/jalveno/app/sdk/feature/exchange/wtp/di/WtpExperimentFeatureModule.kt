package com.jalveno.app.sdk.feature.exchange.wtp.di

import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.feature.exchange.wtp.ExchangeWtpFeatureImpl
import com.jalveno.app.sdk.feature.exchange.wtp.data.WtpExperimentRepositoryImpl
import com.jalveno.app.sdk.feature.exchange.wtp.domain.WtpExperimentInteractor
import com.jalveno.app.sdk.feature.exchange.wtp.domain.WtpExperimentRepository

import nb0.b_2

import pb0.a_2
import pb0.c_2

/**
 * Builds this feature's bindings; logTag is passed through to the declarations below.
 */
internal fun wtpExperimentModule(
    logTag: String,
): b_2 {
    return a_2.b { declareBindings(logTag) }
}

private fun b_2.declareBindings(
    logTag: String,
) {
    c_2(a(ExchangeWtpFeature::class.java))
        .a()
        .b(ExchangeWtpFeatureImpl::class.java)
        .a()

    // logTag is declared with LogTagName, the qualifier on WtpExperimentInteractor's log-tag
    // parameter.
    c_2(a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)

    c_2(a(WtpExperimentRepository::class.java))
        .a()
        .b(WtpExperimentRepositoryImpl::class.java)
        .a()

    c_2(a(WtpExperimentInteractor::class.java))
        .b()
}
