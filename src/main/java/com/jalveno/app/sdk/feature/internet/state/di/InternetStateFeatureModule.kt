package com.jalveno.app.sdk.feature.internet.state.di

import com.jalveno.app.base.presentation.compose.connection.InternetStateFeature
import com.jalveno.app.sdk.feature.internet.state.InternetStateFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * Constructing InternetStateFeatureImpl registers a network callback with the system.
 */
internal fun createModule(): b_2 = a_2.b { module ->
    a_2.a(module, InternetStateFeature::class).c(InternetStateFeatureImpl::class).a()
}
