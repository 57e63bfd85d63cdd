package com.jalveno.app.ui.feature.topflow.di

import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.topflow.UiTopFlowFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * Binds UiTopFlowFeature to UiTopFlowFeatureImpl, and this module holds no other bindings.
 */
fun createModule(): b_2 =
    a_2.b { module ->
        a_2.a(module, UiTopFlowFeature::class).c(UiTopFlowFeatureImpl::class).a()
    }
