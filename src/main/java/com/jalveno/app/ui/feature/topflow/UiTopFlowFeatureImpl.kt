package com.jalveno.app.ui.feature.topflow

import com.jalveno.app.base.di.DI
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import toothpick.Toothpick

class UiTopFlowFeatureImpl
@Inject
constructor() : UiTopFlowFeature {
    // Resolves the router on every call against DI.topFlowScope; nothing is cached here.
    override fun getFlowRouter(): FlowRouter {
        return Toothpick.openScope(DI.topFlowScope).getInstance(FlowRouter::class.java)
    }
}
