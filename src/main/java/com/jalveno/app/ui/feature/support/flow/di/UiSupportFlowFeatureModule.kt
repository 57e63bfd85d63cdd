package com.jalveno.app.ui.feature.support.flow.di

import com.jalveno.app.ui.api.support.flow.UiSupportFlowFeature
import com.jalveno.app.ui.feature.support.flow.UiSupportFlowFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * bindFeature is the module's only setup step; put further registrations in this lambda.
 */
internal fun supportFlowModule(): b_2 = a_2.b { module ->
    module.bindFeature()
}

private fun b_2.bindFeature() {
    a_2.a(this, UiSupportFlowFeature::class)
        .c(UiSupportFlowFeatureImpl::class)
        .a()
}
