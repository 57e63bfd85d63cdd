/*
 * Sets a ComposeView's disposal strategy and its content in one call. The fragment variants
 * dispose the composition when the view tree's lifecycle is destroyed and wrap content in
 * WithDIScope, using either the given scope name or "ENV_SCOPE".
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

fun ComposeView.setComposeContent(
    viewCompositionStrategy: ViewCompositionStrategy,
    content: @Composable () -> Unit
) {
    setViewCompositionStrategy(viewCompositionStrategy)
    setContent(content)
}

fun ComposeView.setFragmentContent(diScopeName: String, content: @Composable () -> Unit) {
    setComposeContent(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
        WithDIScope(diScopeName, content)
    }
}

fun ComposeView.setFragmentContent(content: @Composable () -> Unit) {
    setComposeContent(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
        // Without a name, content is scoped to "ENV_SCOPE".
        WithDIScope("ENV_SCOPE", content)
    }
}
