/*
 * Gives the fragment a way to end the auth flow through the scope's FlowRouter.
 */
package com.jalveno.app.ui.feature.auth.ui.flow

import androidx.lifecycle.ViewModel
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

class AuthFlowViewModel @Inject constructor(
    private val router: FlowRouter,
) : ViewModel() {

    fun finishFlow() = router.finishFlow()

}
