/*
 * Hosts the email-request step of password reset by collecting the view model's state and passing
 * it to RequestEmail, together with a callbacks bundle and a focus requester. One-shot events from
 * the view model are collected by a lifecycle-aware effect, and system back goes to the view
 * model.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.passwordreset.ui.requestemail.RequestEmailEvent
import com.jalveno.app.ui.feature.passwordreset.ui.requestemail.RequestEmailViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * By default the view model comes from a factory built for the given scope; a caller can pass one
 * in instead.
 */
@Composable
internal fun RequestEmailRoot(
    scope: String = "ENV_SCOPE",
    viewModel: RequestEmailViewModel = viewModel(
        factory = createViewModelFactory(scope, RequestEmailViewModel::class.java),
    ),
) {
    val state by viewModel.state.collectAsState()
    // Remembered without keys, so these lambdas keep calling the view model from the first
    // composition. Note that close maps to goBack while back maps to onBack.
    val callbacks = remember {
        RequestEmailCallbacks(
            onEmailChange = { value -> viewModel.onEmailChanged(value) },
            onClearEmail = { viewModel.clearEmail() },
            onContinue = { viewModel.onContinue() },
            onBack = { viewModel.onBack() },
            onClose = { viewModel.goBack() },
        )
    }
    val focusRequester = remember { FocusRequester() }
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // Keyed on the keyboard controller, so a new controller yields a new handler, and that new
    // handler restarts the effect below.
    val handleEvent = remember(keyboardController) {
        // Recoverable errors are accepted but cause no UI reaction here.
        FlowCollector<RequestEmailEvent> { event ->
            when (event) {
                is RequestEmailEvent.StartEmailInput -> {
                    keyboardController?.hide()
                    // Requires RequestEmail to have attached focusRequester to a field by the time
                    // this event arrives.
                    focusRequester.requestFocus()
                }

                is RequestEmailEvent.ShowRecoverableError -> {}
            }
        }
    }
    // Events are collected only while the lifecycle is at least STARTED
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val minActiveState = Lifecycle.State.STARTED
    LaunchedEffect(lifecycleOwner, handleEvent) {
        // Launched in the effect's scope, so collection ends when this composition leaves and
        // restarts with the current owner and handler.
        launch {
            viewModel.events
                .flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
                .collect(handleEvent)
        }
    }
    // Always enabled, so the system back gesture takes the same path as the onBack callback, not
    // goBack.
    BackHandler(enabled = true, onBack = viewModel::onBack)
    RequestEmail(state = state, callbacks = callbacks, focusRequester = focusRequester)
}
