package com.jalveno.app.feature.reduxscope.di

import com.jalveno.app.feature.reduxscope.ReduxCoroutineScopeFeatureImpl
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScopeFeature
import nb0.b_2
import pb0.a_2
import pb0.c_2

fun reduxScopeModule(logTag: String) = a_2.b() {
    bindReduxScope(logTag = logTag, module = this)
}

private fun bindReduxScope(
    logTag: String,
    module: b_2,
) {
    a_2.a(
        module,
        ReduxCoroutineScopeFeature::class,
    ).c(
        ReduxCoroutineScopeFeatureImpl::class,
    ).a()

    a_2.a(
        module,
        ReduxCoroutineScope::class,
    )
        .e(
            ReduxCoroutineScopeProvider::class,
        )
        .b()
    c_2(
        module.a(String::class.java)
    ).g(LogTagName::class).d(logTag)
}
