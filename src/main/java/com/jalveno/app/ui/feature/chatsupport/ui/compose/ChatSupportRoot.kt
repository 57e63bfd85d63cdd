/*
 * Connects ChatSupportViewModel to the ChatSupport screen. By default the model is built by a
 * factory that uses the current envScopeLocal, and each emission of its state flow recomposes the
 * screen. Back presses go to goBack, and the button goes to openChat.
 */
package com.jalveno.app.ui.feature.chatsupport.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.chatsupport.ui.ChatSupportViewModel
import com.jalveno.app.ui.feature.chatsupport.ui.ChatSupportViewState
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun ChatSupportRoot(model: ChatSupportViewModel = viewModel(
    factory = createViewModelFactory(envScopeLocal.current, ChatSupportViewModel::class.java)
)) {
    val state: ChatSupportViewState by model.state.collectAsState()
    // With enabled set to true, this handler takes every system back press while it is composed,
    // so leaving the screen depends on goBack.
    BackHandler(enabled = true, model::goBack)
    ChatSupport(state, model::openChat)
}
