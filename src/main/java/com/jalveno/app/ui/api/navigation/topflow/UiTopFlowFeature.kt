/*
 * Exposes one FlowRouter through a single getter that takes no arguments.
 */
package com.jalveno.app.ui.api.navigation.topflow

import com.valsarex.system.navigation.FlowRouter

interface UiTopFlowFeature {
    fun getFlowRouter(): FlowRouter
}
