/*
 * Connects FeedbackThanksViewModel to the screen. It builds the view model through a factory bound
 * to the current DI scope and collects its state on each recomposition. It passes the view model's
 * methods as the screen's callbacks.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.LocalDIScope
import com.jalveno.app.ui.feature.feedback.thanks.ui.FeedbackThanksViewModel
import com.valsarex.system.mvvm.viewModelFactory

/**
 * viewModel returns the same instance for the owner across recompositions, and the default
 * argument lets callers supply their own model.
 */
@Composable
fun FeedbackThanksRoot(
    model: FeedbackThanksViewModel = viewModel(
        factory = viewModelFactory(LocalDIScope.current, FeedbackThanksViewModel::class.java),
    ),
) {
    FeedbackThanks(
        state = model.state.collectAsState().value,
        onClose = model::onClose,
        onArticleClick = model::onArticleClick,
        onGotIt = model::onGotIt,
    )
}
