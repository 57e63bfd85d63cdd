/*
 * Wraps content in MainTheme and feeds it keyboard visibility and connectivity from features
 * looked up in the "ENV_SCOPE" Toothpick scope. In inspection mode it skips the lookup and passes
 * a closed keyboard. At runtime it collects each feature's state flow, so a change recomposes both
 * the theme and the content.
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
fun ChMainTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    // The inspection-mode path opens no Toothpick scope.
    if (LocalInspectionMode.current) {
        PreviewChMainTheme(content = content)
    } else {
        RuntimeChMainTheme(content = content)
    }
}

@Composable
private fun PreviewChMainTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    // connectionState is not passed, so MainTheme's default applies.
    MainTheme(
        isKeyboardOpen = false
    ) {
        content(false)
    }
}

@Composable
private fun RuntimeChMainTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    // remember keeps the scope lookup from running again on every recomposition.
    val keyboardStateFeature = remember {
        // Toothpick.openScope returns the existing scope with this name or creates it.
        Toothpick.openScope("ENV_SCOPE")
            .getInstance(KeyboardStateFeature::class.java)
    }
    // collectAsState with no initial value needs a StateFlow, so the first composition already
    // sees the current keyboard value.
    val keyboardState = keyboardStateFeature.state.collectAsState()

    val internetStateFeature = remember {
        Toothpick.openScope("ENV_SCOPE")
            .getInstance(InternetStateFeature::class.java)
    }
    val internetState = internetStateFeature.state.collectAsState()

    MainTheme(
        isKeyboardOpen = keyboardState.isKeyboardOpen(),
        connectionState = when (internetState.getInternetState()) {
            InternetState.CONNECTED -> ConnectionState.HAVE_INTERNET
            InternetState.NO_INTERNET -> ConnectionState.NO_INTERNET
        }
    ) {
        // The same keyboard flag that MainTheme receives is passed to content.
        content(keyboardState.isKeyboardOpen())
    }
}

/**
 * Reads State.value, so a call inside a composable registers the read for recomposition.
 */
private fun androidx.compose.runtime.State<Boolean>.isKeyboardOpen(): Boolean = value

private fun androidx.compose.runtime.State<InternetState>.getInternetState(): InternetState = value
