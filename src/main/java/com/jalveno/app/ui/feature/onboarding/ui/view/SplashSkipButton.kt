/*
 * Renders a themed text button inside a classic Android view hierarchy. onClick and state live in
 * Compose state on the view, so host code that assigns them causes recomposition with the new
 * handler or button state. The label comes from a string resource. Background and text colors are
 * fixed hex values, not theme colors.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import com.jalveno.app.ui.feature.onboarding.R
import theme.AppTheme

internal class SplashSkipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Starts as a bound reference to a no-op, so a tap before assignment does nothing.
     */
    var onClick: () -> Unit by mutableStateOf(::defaultOnClick)
    /**
     * Starts IDLE until host code sets another ButtonState.
     */
    var state: ButtonState by mutableStateOf(ButtonState.IDLE)

    @Composable
    override fun Content() = ChMainTheme {
        composeButton(this)
    }

    private fun defaultOnClick() {}
}

@Composable
private fun composeButton(skipButton: SplashSkipButton) {
    TextButtonL(
        text = stringResource(R.string.splash_skip),
        state = skipButton.state,
        horizontalContentPadding = 16.dp,
        backgroundColor = Color(android.graphics.Color.parseColor("#9FECC9")),
        textColor = Color(android.graphics.Color.parseColor("#406F55")),
        textStyle = AppTheme.typography.button,
        onClick = skipButton.onClick,
    )
}
