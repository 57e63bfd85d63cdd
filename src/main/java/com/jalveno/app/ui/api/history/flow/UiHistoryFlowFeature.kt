/*
 * Pairs a flow-level AnimatedScreen with a FlowRouter; neither getter takes any arguments.
 */
package com.jalveno.app.ui.api.history.flow

import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen

interface UiHistoryFlowFeature {
    fun getFlowScreen(): AnimatedScreen
    fun getFlowRouter(): FlowRouter
}
