/*
 * Chooses between a preview theme and a runtime theme, then renders content inside MainTheme. The
 * runtime path resolves KeyboardStateFeature and InternetStateFeature from the "ENV_SCOPE"
 * Toothpick scope once per composition. It collects their state flows and maps InternetState onto
 * the theme's ConnectionState. In inspection mode the keyboard is reported as closed and the
 * connection is left to MainTheme's default.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import com.jalveno.app.base.presentation.compose.connection.InternetState
import com.jalveno.app.base.presentation.compose.connection.InternetStateFeature
import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import theme.ConnectionState
import theme.MainTheme
import toothpick.Toothpick

@Composable
fun ChTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    // Inspection mode takes a path that opens no Toothpick scope.
    if (LocalInspectionMode.current) {
        PreviewChTheme(content = content)
    } else {
        RuntimeChTheme(content = content)
    }
}

@Composable
private fun PreviewChTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    MainTheme(
        isKeyboardOpen = false
    ) {
        // Content is told the keyboard is closed, which matches the flag given to MainTheme.
        content(false)
    }
}

@Composable
private fun RuntimeChTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    // Without remember, the scope would be opened and the instance looked up on every recomposition.
    val keyboardStateFeature = remember {
        // openScope reuses the named scope if it exists and creates it otherwise.
        Toothpick.openScope("ENV_SCOPE")
            .getInstance(KeyboardStateFeature::class.java)
    }
    // This State is read both for MainTheme and for content, so a keyboard change recomposes both.
    val keyboardState = keyboardStateFeature.state.collectAsState()

    val internetStateFeature = remember {
        Toothpick.openScope("ENV_SCOPE")
            .getInstance(InternetStateFeature::class.java)
    }
    // Connectivity changes recompose MainTheme through this State.
    val internetState = internetStateFeature.state.collectAsState()

    MainTheme(
        isKeyboardOpen = keyboardState.isKeyboardOpen(),
        connectionState = when (internetState.getInternetState()) {
            InternetState.CONNECTED -> ConnectionState.HAVE_INTERNET
            InternetState.NO_INTERNET -> ConnectionState.NO_INTERNET
        }
    ) {
        // The flag passed to content matches the one MainTheme uses.
        content(keyboardState.isKeyboardOpen())
    }
}

/**
 * Reading value inside the caller's composition subscribes it to keyboard changes.
 */
private fun androidx.compose.runtime.State<Boolean>.isKeyboardOpen(): Boolean = value

/**
 * Unwraps the collected connectivity State so the when can compare it with the entries.
 */
private fun androidx.compose.runtime.State<InternetState>.getInternetState(): InternetState = value
