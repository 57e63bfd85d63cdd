/*
 * Shows the feedback form screen in Compose. It gets a FeedbackFormViewModel built by a factory
 * for the current envScopeLocal scope and collects its uiState. It then passes that state and the
 * model's handlers to FeedbackForm, and sends system back to the model.
 */
package com.jalveno.app.ui.feature.feedback.form.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormViewModel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun FeedbackFormRoot(
    model: FeedbackFormViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, FeedbackFormViewModel::class.java),
    ),
) {
    // Each new uiState value triggers recomposition with the latest state.
    val state by model.uiState.collectAsState()
    // Always on, so system back goes to model.onBackPressed and never pops the screen by default.
    BackHandler(enabled = true, onBack = model::onBackPressed)

    // The arguments are positional, so their order must match FeedbackForm's parameter order.
    FeedbackForm(
        state,
        model::closeScreen,
        model::onTagsChanged,
        model::onCommentChanged,
        model::onSubmit,
        model::onEmailChange,
        model::onClearEmail,
    )
}
