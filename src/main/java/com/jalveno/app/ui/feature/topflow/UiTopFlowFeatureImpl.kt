package com.jalveno.app.ui.feature.topflow

import com.jalveno.app.base.di.DI
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import mb0.l_2

class UiTopFlowFeatureImpl
@Inject
constructor() : UiTopFlowFeature {
    // Resolves the router on every call against DI.getTopFlowScope(); nothing is cached here.
    override fun getFlowRouter(): FlowRouter {
        return l_2.d(DI.getTopFlowScope()).b(FlowRouter::class.java)
    }
}
