/*
 * Connects the set-password screen to its view model by collecting its state, bundling its
 * handlers into callbacks and passing both, with a focus requester, to SetPassword. Each
 * StartPasswordInput event from the model's event flow hides the soft keyboard and moves focus to
 * that requester. System back goes to navigateBack, and without a supplied model one is fetched
 * from the current ViewModelStoreOwner using a factory built for the scope.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordEvent
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import androidx.activity.compose.BackHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun SetPasswordRoot(
    scope: String = "ENV_SCOPE",
    model: SetPasswordViewModel = defaultSetPasswordViewModel(scope),
) {
    val state by model.viewState.collectAsState()

    // Remembered so SetPassword gets the same callbacks instance on every recomposition
    // instead of new method references each time.
    val callbacks = remember {
        SetPasswordCallbacks(
            onPasswordChange = model::onPasswordChanged,
            onAction = model::onAction,
            onClose = model::navigateBack
        )
    }
    // The focus requester must be attached to a focus target inside SetPassword before an event
    // arrives, since requestFocus on an unattached requester fails.
    val dialogState = remember { FocusRequester() }

    val manager = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on manager so the collector is rebuilt with the current manager value. When manager is
    // null, only dialogState.requestFocus() runs for StartPasswordInput.
    val collector = remember(manager) {
        FlowCollector { event: SetPasswordEvent ->
            when (event) {
                is SetPasswordEvent.StartPasswordInput -> {
                    manager?.hide()
                    dialogState.requestFocus()
                }
            }
        }
    }

    // Events are collected only while the lifecycle is at least STARTED.
    LaunchedEffect(collector, lifecycleOwner, model) {
        launch {
            model.eventFlow
                .flowWithLifecycle(
                    lifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED,
                )
                .collect(collector)
        }
    }

    // Always enabled, so while this is composed, system back goes to onClose rather than to outer
    // back handlers.
    BackHandler(true,
        callbacks.onClose)

    SetPassword(
        state,
        callbacks,
        dialogState
    )
}

@Composable
private fun defaultSetPasswordViewModel(
    scope: String,
): SetPasswordViewModel {
    val factory = createViewModelFactory(scope, SetPasswordViewModel::class.java)
    // Throws an IllegalStateException when nothing provides a ViewModelStoreOwner.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners with a default factory pass their creation extras to the factory, and other owners
    // pass none.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // With a null key, repeated calls for the same owner return the same SetPasswordViewModel
    // instance.
    return viewModel(
        SetPasswordViewModel::class,
        owner,
        null,
        factory,
        extras
    )
}
