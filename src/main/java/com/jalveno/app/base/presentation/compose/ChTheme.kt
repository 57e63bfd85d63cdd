package com.jalveno.app.base.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import app.theme.ConnectionState
import com.jalveno.app.base.presentation.compose.connection.InternetState
import com.jalveno.app.base.presentation.compose.connection.InternetStateFeature
import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import basetheme.BaseTheme
import di.DiContainer

@Composable
fun ChTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    // Inspection mode uses fixed state instead of features from the ENV_SCOPE container.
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
    BaseTheme(
        isKeyboardOpen = false
    ) {
        content(false)
    }
}

@Composable
private fun RuntimeChTheme(
    content: @Composable (isKeyboardOpen: Boolean) -> Unit
) {
    // Without remember, the scope would be opened and the instance cast on every recomposition.
    val keyboardStateFeature = remember {
        DiContainer.openScope("ENV_SCOPE")
            .getInstance(KeyboardStateFeature::class.java) as KeyboardStateFeature
    }
    val keyboardState = keyboardStateFeature.getState().collectAsState()

    val internetStateFeature = remember {
        DiContainer.openScope("ENV_SCOPE")
            .getInstance(InternetStateFeature::class.java) as InternetStateFeature
    }
    // Connectivity changes recompose BaseTheme through this State.
    val internetState = internetStateFeature.getState().collectAsState()

    BaseTheme(
        isKeyboardOpen = keyboardState.isKeyboardOpen(),
        connectionState = when (internetState.getInternetState()) {
            InternetState.CONNECTED -> ConnectionState.HAVE_INTERNET
            InternetState.NO_INTERNET -> ConnectionState.NO_INTERNET
        }
    ) {
        // The flag passed to content matches the one BaseTheme uses.
        content(keyboardState.isKeyboardOpen())
    }
}

private fun androidx.compose.runtime.State<Boolean>.isKeyboardOpen(): Boolean = value

private fun androidx.compose.runtime.State<InternetState>.getInternetState(): InternetState = value
