package com.jalveno.app.widget.auth.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.auth.welcome.ui.compose.welcomeWidgetRoot

/**
 * Both callbacks default to no-ops, so taps do nothing unless handlers are supplied.
 */
@Composable
fun authWelcomeWidget(
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {}
) = welcomeWidgetRoot(
    modifier = modifier,
    onAction = onAction,
    onSecondaryAction = onSecondaryAction
)
