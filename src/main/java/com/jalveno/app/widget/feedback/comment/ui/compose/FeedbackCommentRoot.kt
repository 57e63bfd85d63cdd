/*
 * Shows the feedback comment widget and wires it to a view model. In preview tooling the model is
 * a fixed mock; otherwise it comes from a DI-scoped factory that binds the widget params. The root
 * collects the model's two state flows. It renders the view state through FeedbackComment, sends
 * text edits back to the model, and reports each new comment state to the caller.
 */
package com.jalveno.app.widget.feedback.comment.ui.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import com.jalveno.app.widget.feedback.comment.FeedbackCommentWidgetParams
import com.jalveno.app.widget.feedback.comment.ui.FeedbackCommentViewModel
import com.jalveno.app.widget.feedback.comment.ui.FeedbackCommentViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun FeedbackCommentRoot(
    params: FeedbackCommentWidgetParams,
    modifier: Modifier = Modifier,
    model: FeedbackCommentViewModel = run {
        val scope = envScopeLocal.current
        // Preview tooling gets a mock model instead of one resolved from the DI scope
        if (LocalInspectionMode.current) {
            mockViewModel()
        } else {
            // viewModel reuses an instance already held by the current ViewModelStoreOwner, so
            // this factory, and the params binding, only take effect when the model is first
            // created.
            viewModel<FeedbackCommentViewModel>(
                factory = createViewModelFactoryWithInit(
                    scope,
                    "tmpViewModelScope",
                    FeedbackCommentViewModelImpl::class.java
                ) { bind(FeedbackCommentWidgetParams::class.java).toInstance(params) }
            )
        }
    },
    style: KeyboardOptions = KeyboardOptions.Default,
    config: KeyboardActions = KeyboardActions(),
    onCloseClick: (withFeedbackSend: Boolean) -> Unit = {},
    onSizeChanged: (Int, Int) -> Unit = { _, _ -> },
    onStateChanged: (FeedbackCommentState) -> Unit
) {
    val vmState = model.viewState.collectAsState().value
    val modelState = model.commentState.collectAsState().value
    // Keyed on modelState, so the callback fires on first composition and again only when a
    // collected state differs from the previous key.
    LaunchedEffect(modelState) {
        onStateChanged(modelState)
    }
    // The style and config arguments become the text field's keyboard options and actions.
    FeedbackComment(
        state = vmState,
        modifier = modifier,
        keyboardOptions = style,
        keyboardActions = config,
        onSizeChanged = onSizeChanged,
        onValueChanged = model::onValueChanged
    )
}

@Composable
private fun mockViewModel() = mockFeedbackCommentState().let { preview -> object : FeedbackCommentViewModel() {

    override val viewState = MutableStateFlow(preview)

    override val commentState = MutableStateFlow(FeedbackCommentState("", true))

    // A no-op, so typing in a preview never changes either flow.
    override fun onValueChanged(value: String) {
    }
} }
