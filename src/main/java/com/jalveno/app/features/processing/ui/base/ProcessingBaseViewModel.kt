/*
 * Mirrors ProcessingFeature's state into a StateFlow of view states for the fragment. Observation
 * starts in init and stops in onCleared, so it lasts as long as the view model. Each processing
 * state is mapped in one pass to loading, error, status screen, login flag and title. The
 * fragment's actions are forwarded straight to the feature or to the router.
 */
package com.jalveno.app.features.processing.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.processing.ui.flow.TransactionIdName
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Holds the processing screen of one transaction: it watches the transaction while the screen
 * lives and picks the status screen (instruction, exchange, finished, hold ...) to show.
 */
class ProcessingBaseViewModel @Inject constructor(
    private val authLoginFeature: AuthLoginFeature,
    private val feedbackFeatureFactory: FeedbackFeatureFactory,
    private val kycFeature: KycFeature,
    private val processingFeature: ProcessingFeature,
    private val router: FlowRouter,
    @TransactionIdName private val transactionId: String,
) : ViewModel() {

    /**
     * It is seeded from the feature's current value, so viewState holds a real state before the
     * first emission arrives.
     */
    private val mutableViewState = MutableStateFlow(toViewState(processingFeature.state.value))
    val viewState: StateFlow<ProcessingBaseViewState> = mutableViewState

    init {
        // The collector runs in viewModelScope and is cancelled together with the view model. It
        // is attached before observe() is called, so it receives the states that observation
        // produces.
        processingFeature.state
            .onEach { mutableViewState.value = toViewState(it) }
            .launchIn(viewModelScope)
        processingFeature.observe()
    }

    fun onRefresh() {
        // Runs on a pull, and refreshes even when there is no error.
        processingFeature.forceRefresh()
    }

    fun onRetry() {
        // Runs from the retry snackbar.
        processingFeature.refreshIfError()
    }

    fun onBackClick() {
        router.exit()
    }

    override fun onCleared() {
        // This pairs with the observe() call in init.
        processingFeature.stopObservation()
    }

    private fun toViewState(state: ProcessingState): ProcessingBaseViewState {
        // With no transaction, or a transaction with no status, the screen is None. For example, a
        // DataAndRefreshError holding a FINISHED transaction gives Finished, isLoading false, the
        // error's message and the finished title. isLoggedIn is read at mapping time, so it
        // changes only when the processing state emits.
        val screen = state.getTransaction()?.status?.let(::toProcessingScreen) ?: ProcessingScreen.None
        return ProcessingBaseViewState(
            isLoading = state is ProcessingState.NoneAndLoading || state is ProcessingState.DataAndRefreshing,
            errorMessage = when (state) {
                is ProcessingState.NoneAndError -> state.error.message
                is ProcessingState.DataAndRefreshError -> state.error.message
                else -> null
            },
            processingScreen = screen,
            isLoggedIn = authLoginFeature.state.value.isAuthorized,
            title = titleOf(screen),
        )
    }

    /**
     * The waiting and in-progress screens, and None, show no title.
     */
    private fun titleOf(screen: ProcessingScreen): TextResource? = when (screen) {
        ProcessingScreen.Finished -> R.string.Processing_Finished_Status.toTextResource()
        ProcessingScreen.OnHold -> R.string.Processing_Hold_Status.toTextResource()
        ProcessingScreen.Refunded -> R.string.Processing_Refunded_Status.toTextResource()
        ProcessingScreen.Expired -> R.string.Processing_Expired_Status.toTextResource()
        ProcessingScreen.Failed -> R.string.Processing_Failed_Status.toTextResource()
        ProcessingScreen.Instruction, ProcessingScreen.Exchange, ProcessingScreen.None -> null
    }

    /**
     * This lives in the companion so the status mapping can be used without an instance.
     */
    companion object {
        /**
         * The status screen for each transaction status: created and waiting ones wait for the
         * deposit (instruction), the ones in progress show the exchange steps.
         */
        fun toProcessingScreen(status: TransactionStatus): ProcessingScreen = when (status) {
            // The when has no else, so it must name every status.
            TransactionStatus.CREATED,
            TransactionStatus.WAITING -> ProcessingScreen.Instruction
            TransactionStatus.CONFIRMING,
            TransactionStatus.EXCHANGING,
            TransactionStatus.SENDING -> ProcessingScreen.Exchange
            TransactionStatus.FINISHED -> ProcessingScreen.Finished
            TransactionStatus.FAILED -> ProcessingScreen.Failed
            // Expired and overdue transactions share one screen and title.
            TransactionStatus.EXPIRED,
            TransactionStatus.OVERDUE -> ProcessingScreen.Expired
            TransactionStatus.REFUNDED -> ProcessingScreen.Refunded
            TransactionStatus.HOLD -> ProcessingScreen.OnHold
        }
    }
}
