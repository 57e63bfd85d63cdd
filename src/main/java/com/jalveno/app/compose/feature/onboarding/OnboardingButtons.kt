/*
 * Draws the onboarding footer: a centered, rounded panel at most 512 dp wide holds a full-width
 * primary button and, only when the state carries secondary text, a text button below it. Texts,
 * the primary button's state and whether the second button exists all come from
 * OnboardingButtonsState. Clicks go straight to the two callbacks, so the caller decides what they
 * do.
 */
package com.jalveno.app.compose.feature.onboarding

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import theme.AppTheme

@Composable
fun OnboardingButtons(
    modifier: Modifier = Modifier,
    state: OnboardingButtonsState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // The full width together with center alignment keeps the capped panel in the middle when the
    // screen is wider than 512 dp.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Background comes before padding in the chain, so the rounded fill spans the padded area
        // and the buttons sit 16 dp from the sides and 24 dp from the top.
        Column(
            modifier = Modifier
                .widthIn(max = 512.dp)
                .background(
                    color = Color(AndroidColor.parseColor("#222729")),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Disabled and loading are given the same color value.
            val buttonColorStateAccent = ButtonStateColors(
                idle = Color(AndroidColor.parseColor("#07B460")),
                pressed = Color(AndroidColor.parseColor("#A3F0C3")),
                disabled = Color(AndroidColor.parseColor("#0C5230")),
                loading = Color(AndroidColor.parseColor("#0C5230"))
            )
            PrimaryButtonL(
                text = asString(state.primaryButtonText),
                state = state.primaryButtonState,
                colors = buttonColorStateAccent,
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = onPrimaryClick
            )
            // A null secondaryButtonText leaves out the text button entirely, so onSecondaryClick
            // can't fire. The 4 dp top padding separates it from the primary button.
            state.secondaryButtonText?.let { text ->
                TextButtonL(
                    text = asString(text),
                    horizontalArrangement = Arrangement.Center,
                    textColor = Color(AndroidColor.parseColor("#9FECC9")),
                    onClick = onSecondaryClick,
                    textStyle = AppTheme.typography.button,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                )
            }
        }
    }
}
