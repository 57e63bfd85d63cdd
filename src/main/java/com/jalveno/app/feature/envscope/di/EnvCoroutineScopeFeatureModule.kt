package com.jalveno.app.feature.envscope.di

import com.jalveno.app.feature.envscope.EnvCoroutineScopeFeatureImpl
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScopeFeature
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

// Binds the feature to its implementation and the scope to a provider backed by that feature
fun envCoroutineScopeModule(): Module = module {
    bind(EnvCoroutineScopeFeature::class).toClass(EnvCoroutineScopeFeatureImpl::class).singleton()
    // The scope gets no binding of its own; it is obtained through the feature bound on the line
    // above.
    bind(EnvCoroutineScope::class).toProvider(EnvCoroutineScopeProvider::class).providesSingleton()
}
