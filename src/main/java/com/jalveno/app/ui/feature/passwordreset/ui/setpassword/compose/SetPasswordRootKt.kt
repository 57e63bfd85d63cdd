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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordEvent
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import backhandler.h_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import y6.b_2
import y6.d_2
import androidx.compose.ui.platform.c1_2
import f3.a0_2

@Composable
fun SetPasswordRoot(
    scope: String = "ENV_SCOPE",
    model: SetPasswordViewModel = defaultSetPasswordViewModel(scope),
) {
    val state by model.viewState.collectAsState()

    // Remembered so SetPasswordContent gets the same callbacks instance on every recomposition
    // instead of new method references each time.
    val callbacks = remember {
        SetPasswordCallbacks(
            onPasswordChange = model::onPasswordChange,
            onAction = model::onAction,
            onClose = model::onClose
        )
    }
    val dialogState = remember { a0_2() }

    val manager = c1_2.r().current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on manager so the collector is rebuilt with the current manager value. When manager is
    // null, only dialogState.h() runs for StartPasswordInput.
    val collector = remember(manager) {
        FlowCollector { event: SetPasswordEvent ->
            when (event) {
                is SetPasswordEvent.StartPasswordInput -> {
                    manager?.a()
                    dialogState.h()
                }
            }
        }
    }

    // Events are collected only while the lifecycle is at least STARTED.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycleScope.launch {
            model.eventFlow
                .flowWithLifecycle(
                    lifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED,
                )
                .collect(collector)
        }
    }

    h_2.g(true,
        callbacks.onClose)

    SetPasswordContent(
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
    // Fails immediately when no owner is provided, rather than creating a view model with no
    // store.
    val owner = b_2.a.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners without default extras get CreationExtras.Empty, so the factory must not depend on
    // those extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    return d_2.b(
        SetPasswordViewModel::class,
        owner,
        null,
        factory,
        extras
    )
}
