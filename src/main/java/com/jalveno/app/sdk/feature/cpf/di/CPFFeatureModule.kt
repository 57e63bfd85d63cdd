package com.jalveno.app.sdk.feature.cpf.di

import com.jalveno.app.sdk.api.buy.confirm.CPFFeature
import com.jalveno.app.sdk.feature.cpf.CPFFeatureImpl
import com.jalveno.app.sdk.feature.cpf.data.CPFRepositoryImpl
import com.jalveno.app.sdk.feature.cpf.domain.CPFInteractor
import com.jalveno.app.sdk.feature.cpf.domain.CPFRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Module for CPF feature.
 *
 * @param logTag The tag to use for logging.
 */
internal fun cpfModule(
    logTag: String,
) = a_2.b {
    it.registerBindings(logTag)
}

private fun b_2.registerBindings(logTag: String) {
    // Log tag qualified with LogTagName
    c_2(a(String::class.java))
        .g(LogTagName::class)
        .d(logTag)

    // Feature
    a_2.a(this, CPFFeature::class)
        .c(CPFFeatureImpl::class)
        .a()

    // Domain
    a_2.a(this, CPFInteractor::class)
        .b()

    // CPFInteractor's constructor needs CPFRepository, so this binding must stay.
    a_2.a(this, CPFRepository::class)
        .c(CPFRepositoryImpl::class)
        .a()
}
