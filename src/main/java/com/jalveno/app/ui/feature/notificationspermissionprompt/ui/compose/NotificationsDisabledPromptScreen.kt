/*
 * Renders a full-screen prompt about notifications being disabled, with a single primary action
 * wired to onOpenSettingsClick. It follows the same structure as EnableNotificationsPromptScreen.
 * A TopBar takes the back callback, and NotificationsPermissionPromptBodyLayout then gets a title,
 * description and image as its body and DisabledFloatingButtons as its floating slot. Unlike the
 * enable prompt, there is no later option and the gap before the image is larger.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import com.jalveno.app.ui.feature.notificationspermissionprompt.R
import theme.AppTheme

/**
 * Background for this screen, also passed to TopBar. It is kept separate from the enable prompt's
 * color constant.
 */
private val backgroundColor = Color(0XFFC5F594)
private val horizontalPadding = 24.dp
/**
 * Used both as the layout's bodySpacing and as the spacer above the image. At 64dp it is larger
 * than the 24dp the enable prompt uses.
 */
private val catImageSpacing = 64.dp

@Composable
fun NotificationsDisabledPromptScreen(
    onBackClick: () -> Unit,
    onOpenSettingsClick: () -> Unit
) {
    val colors = AppTheme.colors
    // The background comes before the system bar padding, so the color extends behind the status
    // and navigation bars.
    Column(
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        TopBar(backgroundColor, colors.text, onBackClick)

        // bodySpacing here is catImageSpacing, so the layout spacing and the image gap stay equal.
        NotificationsPermissionPromptBodyLayout(
            bodySpacing = catImageSpacing,
            modifier = Modifier.fillMaxSize(),
            floatingButtons = {
                DisabledFloatingButtons(onOpenSettingsClick)
            },
            body = {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    text = stringResource(R.string.notifications_disabled_prompt_title),
                    style = AppTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                    color = colors.text
                )
                sizedSpacer(16.dp)
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    text = stringResource(R.string.notifications_disabled_prompt_description),
                    style = AppTheme.typography.bodyMedium,
                    color = colors.text
                )
                sizedSpacer(catImageSpacing)
                NotificationsPermissionPromptThinkingCatImage()
            }
        )
    }
}

@Composable
private fun DisabledFloatingButtons(
    onOpenSettingsClick: () -> Unit
) {
    // This single-button column keeps the same horizontal inset as the body text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same color sets as the enable prompt's primary button; only the label and
        // callback differ, and enabled stays true.
        PrimaryButtonNewL(
            text = stringResource(R.string.notifications_disabled_prompt_button),
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            colors = ButtonStateColors(
                idle = AppTheme.colors.primary,
                pressed = AppTheme.colors.primary.copy(alpha = 0.85f),
                disabled = AppTheme.colors.primary.copy(alpha = 0.4f),
                loading = AppTheme.colors.primary.copy(alpha = 0.4f)
            ),
            colorsNew = ButtonStateColors(
                idle = AppTheme.colors.secondary,
                pressed = AppTheme.colors.secondary,
                disabled = AppTheme.colors.secondary.copy(alpha = 0.5f),
                loading = AppTheme.colors.secondary.copy(alpha = 0.5f)
            ),
            onClick = onOpenSettingsClick
        )
    }
}
