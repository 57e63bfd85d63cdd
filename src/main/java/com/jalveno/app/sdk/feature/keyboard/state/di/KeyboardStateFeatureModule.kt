package com.jalveno.app.sdk.feature.keyboard.state.di

import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import com.jalveno.app.sdk.feature.keyboard.state.KeyboardStateFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * KeyboardStateFeatureImpl takes no constructor dependencies, so this single entry covers it.
 */
internal fun createModule(): b_2 = a_2.b { module ->
    a_2.a(module, KeyboardStateFeature::class).c(KeyboardStateFeatureImpl::class).a()
}
