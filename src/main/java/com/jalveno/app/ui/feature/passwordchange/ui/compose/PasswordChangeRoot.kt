/*
 * Hosts the password change screen by getting its view model from a scope-keyed factory,
 * collecting its view state as Compose state and passing it, with a remembered set of callbacks,
 * to PasswordChange. Error events from the view model's event flow appear as short toasts, and
 * system back uses the same goBack action as the close button.
 */
package com.jalveno.app.ui.feature.passwordchange.ui.compose

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.ui.feature.passwordchange.ui.PasswordChangeUiEvent
import com.jalveno.app.ui.feature.passwordchange.ui.PasswordChangeViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.launch

@Composable
internal fun PasswordChangeRoot(
    scope: String = "ENV_SCOPE",
    model: PasswordChangeViewModel = viewModel(
        factory = createViewModelFactory(scope, PasswordChangeViewModel::class.java),
    ),
) {
    val viewState by model.viewStateFlow.collectAsState()
    // Remembered with no keys, so these callbacks keep pointing at the model from the first
    // composition even if a different model is passed later.
    val callbacks = remember {
        PasswordChangeCallbacks(
            onClose = model::goBack,
            onContinue = model::submitPasswordChange,
            onOldPasswordChange = model::onOldPasswordChanged,
            onNewPasswordChange = model::onNewPasswordChanged,
        )
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collects one-off UI events only while the lifecycle is at least STARTED
    LaunchedEffect(Unit) {
        launch {
            model.uiEventFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiEvent ->
                    when (uiEvent) {
                        is PasswordChangeUiEvent.Error -> {
                            Toast.makeText(context, uiEvent.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        }
    }
    // Enabled unconditionally, so while this screen is composed, back presses go to goBack instead
    // of outer handlers.
    BackHandler(enabled = true, onBack = model::goBack)
    PasswordChange(state = viewState, callbacks = callbacks)
}
