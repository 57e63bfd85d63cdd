package com.jalveno.app.widget.auth.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.auth.welcome.ui.compose.WelcomeWidgetRoot

/**
 * Both callbacks default to no-ops, so taps do nothing unless handlers are supplied: onAction is
 * the signed-out card's tap, onSecondaryAction the signed-in cards' tap.
 */
@Composable
fun authWelcomeWidget(
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {}
) = WelcomeWidgetRoot(
    modifier = modifier,
    onPrimaryClick = onAction,
    onSecondaryClick = onSecondaryAction
)
