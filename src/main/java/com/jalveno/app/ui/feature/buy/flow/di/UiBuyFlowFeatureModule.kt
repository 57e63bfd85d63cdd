package com.jalveno.app.ui.feature.buy.flow.di

import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.feature.buy.flow.UiBuyFlowFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * Pairs the UiBuyFlowFeature type with UiBuyFlowFeatureImpl.
 */
fun uiBuyFlowFeatureModule(): b_2 = a_2.b {
    a_2.a(this, UiBuyFlowFeature::class).c(UiBuyFlowFeatureImpl::class).a()
}
