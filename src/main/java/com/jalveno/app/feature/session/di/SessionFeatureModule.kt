/*
 * Registers SessionFeatureImpl as the singleton SessionFeature, so all injection points share one
 * session state flow and its events.
 */
package com.jalveno.app.feature.session.di

import com.jalveno.app.feature.session.SessionFeatureImpl
import com.jalveno.app.sdk.api.session.SessionFeature
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun sessionModule() = module {
    bindSession(module = this)
}

private fun bindSession(
    module: Module,
) {
    module.bind(
        SessionFeature::class,
    ).toClass(
        SessionFeatureImpl::class,
    ).singleton()
}
