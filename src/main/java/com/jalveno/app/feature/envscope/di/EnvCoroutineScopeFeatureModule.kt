package com.jalveno.app.feature.envscope.di

import com.jalveno.app.feature.envscope.EnvCoroutineScopeFeatureImpl
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScopeFeature
import nb0.b_2
import pb0.a_2

// Binds the feature to its implementation and the scope to a provider backed by that feature
fun envCoroutineScopeModule(): b_2 = a_2.b { module ->
    a_2.a(module, EnvCoroutineScopeFeature::class).c(EnvCoroutineScopeFeatureImpl::class).a()
    // The scope gets no binding of its own; it is obtained through the feature bound on the line
    // above.
    a_2.a(module, EnvCoroutineScope::class).e(EnvCoroutineScopeProvider::class).b()
}
