/*
 * Shows the feedback rating widget and connects it to its view model. Under inspection mode a mock
 * model is used. Otherwise a model is built from the environment scope, with the widget params
 * bound into a Toothpick module. The model's state is rendered through FeedbackRate, and rating
 * clicks go back to the model. Model events are collected only while the lifecycle is at least
 * STARTED, and a positive-feedback event calls the caller's callback.
 */
package com.jalveno.app.widget.feedback.rate.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.feedback.rate.FeedbackRateWidgetParams
import com.jalveno.app.widget.feedback.rate.ui.FeedbackRateEvent
import com.jalveno.app.widget.feedback.rate.ui.FeedbackRateViewModel
import com.jalveno.app.widget.feedback.rate.ui.FeedbackRateViewModelImpl
import com.jalveno.app.widget.feedback.rate.ui.FeedbackRateViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.FlowCollector
import toothpick.config.Module

@Composable
internal fun FeedbackRateRoot(
    params: FeedbackRateWidgetParams,
    modifier: Modifier = Modifier,
    model: FeedbackRateViewModel = defaultFeedbackRateViewModel(params),
    content: @Composable () -> Unit,
    onPositiveFeedbackLeft: () -> Unit,
) {
    // Each new state from the model causes recomposition.
    val viewState by model.uiState.collectAsState()

    val events = model.events
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered per callback, so the effect below restarts only when the callback changes; all
    // other event types are ignored.
    val collector = remember(onPositiveFeedbackLeft) {
        FlowCollector<FeedbackRateEvent> { event ->
            if (event is FeedbackRateEvent.PositiveFeedbackLeft) {
                onPositiveFeedbackLeft()
            }
        }
    }
    // Collection restarts if the owner, flow or collector changes, and flowWithLifecycle stops it
    // below STARTED, so events are not handled while the UI is stopped.
    LaunchedEffect(lifecycleOwner, events, collector) {
        events
            .flowWithLifecycle(
                lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            )
            .collect(collector)
    }

    FeedbackRate(
        state = viewState,
        modifier = modifier,
        unavailableContent = content,
        onRatingSelected = model::onRateButtonClick,
    )
}

@Composable
private fun defaultFeedbackRateViewModel(
    params: FeedbackRateWidgetParams,
): FeedbackRateViewModel {
    // Inspection mode returns a mock instead of using the environment scope or a store owner.
    return if (LocalInspectionMode.current) {
        previewFeedbackRateViewModel()
    } else {
        val env = envScopeLocal.current
        val factory = createViewModelFactoryWithInit(
            env,
            "tmpViewModelScope",
            FeedbackRateViewModelImpl::class.java,
        ) {
            bindParams(params)
        }

        // Fails at once when no owner is present rather than building an unscoped model.
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // Owners that offer default creation extras pass them to the factory; any other owner gets
        // empty extras.
        val extras = when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }

        // With a null key the model is stored under its class in this owner. A later call with
        // different params gets the existing instance, and the factory is not run again.
        viewModel(
            FeedbackRateViewModel::class,
            owner,
            null,
            factory = factory,
            extras = extras,
        )
    }
}

@Composable
private fun previewFeedbackRateViewModel(): FeedbackRateViewModel {
    return FeedbackRateViewModel.mock()
}

/**
 * Makes the params instance available through the module that the factory above is given.
 */
private fun Module.bindParams(params: FeedbackRateWidgetParams) {
    bind(FeedbackRateWidgetParams::class.java).toInstance(params)
}
