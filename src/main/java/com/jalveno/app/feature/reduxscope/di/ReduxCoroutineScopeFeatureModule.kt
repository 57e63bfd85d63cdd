/*
 * Builds a Toothpick module that shares one ReduxCoroutineScopeFeatureImpl, exposes its scope as
 * ReduxCoroutineScope, and injects logTag under LogTagName.
 */
package com.jalveno.app.feature.reduxscope.di

import com.jalveno.app.feature.reduxscope.ReduxCoroutineScopeFeatureImpl
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScopeFeature
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun reduxScopeModule(logTag: String) = module {
    bindReduxScope(logTag = logTag, module = this)
}

private fun bindReduxScope(
    logTag: String,
    module: Module,
) {
    module.bind(
        ReduxCoroutineScopeFeature::class,
    ).toClass(
        ReduxCoroutineScopeFeatureImpl::class,
    ).singleton()

    // Resolved through the provider, so the injected scope is the very object the singleton
    // feature returns.
    module.bind(
        ReduxCoroutineScope::class,
    )
        .toProvider(
            ReduxCoroutineScopeProvider::class,
        )
        .providesSingleton()
    // Supplies the tag that the feature's constructor asks for.
    module.bind(String::class).withName(LogTagName::class).toInstance(logTag)
}
