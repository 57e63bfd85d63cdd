/*
 * Wraps the flow's FlowRouter so the fragment can end the support flow through goBack.
 */
package com.jalveno.app.ui.feature.support.flow.ui

import androidx.lifecycle.ViewModel
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

class SupportFlowViewModel @Inject constructor(private val router: FlowRouter) : ViewModel() {

    fun goBack() {
        router.finishFlow()
    }

}
