/*
 * Builds the Toothpick module for the CPF feature. The caller's log tag is bound as a String
 * qualified by LogTagName, which is how CPFInteractor receives it. The feature, interactor and
 * repository are each bound as singletons, so all users in a scope share one CPFFeatureImpl and
 * one stored CPF.
 */
package com.jalveno.app.sdk.feature.cpf.di

import com.jalveno.app.sdk.api.buy.confirm.CPFFeature
import com.jalveno.app.sdk.feature.cpf.CPFFeatureImpl
import com.jalveno.app.sdk.feature.cpf.data.CPFRepositoryImpl
import com.jalveno.app.sdk.feature.cpf.domain.CPFInteractor
import com.jalveno.app.sdk.feature.cpf.domain.CPFRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Module for CPF feature.
 *
 * @param logTag The tag to use for logging.
 */
internal fun cpfModule(
    logTag: String,
) = module {
    registerBindings(logTag)
}

private fun Module.registerBindings(logTag: String) {
    // Log tag qualified with LogTagName
    bind(String::class)
        .withName(LogTagName::class)
        .toInstance(logTag)

    // Feature
    bind(CPFFeature::class)
        .toClass(CPFFeatureImpl::class)
        .singleton()

    // Domain
    bind(CPFInteractor::class)
        .singleton()

    // Binding the interface to the implementation lets CPFInteractor request CPFRepository and
    // receive the shared CPFRepositoryImpl.
    bind(CPFRepository::class)
        .toClass(CPFRepositoryImpl::class)
        .singleton()
}
