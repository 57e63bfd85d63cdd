/*
 * Flow-level view model: it gets the router and the qualified transaction id from the flow scope,
 * and closeFlow finishes the whole flow through the router.
 */
package com.jalveno.app.features.processing.ui.flow

import androidx.lifecycle.ViewModel
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

internal class ProcessingFlowViewModel @Inject constructor(
    private val router: FlowRouter,
    @TransactionIdName private val transactionId: String
) : ViewModel() {

    fun closeFlow() {
        router.finishFlow()
    }

    override fun onCleared() {}

}
