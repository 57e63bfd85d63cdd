/*
 * Renders a full-screen prompt asking the user to enable notifications, and holds no state of its
 * own. The three callbacks given to EnableNotificationsPromptScreen are passed straight down: back
 * goes to TopBar, and enable and later go to the button column. Content fills two slots of
 * NotificationsPermissionPromptBodyLayout: a body with title, description and image, and
 * floatingButtons built by EnableFloatingButtons. The file-level constants are shared by the
 * screen and its button column, so text and buttons sit on the same horizontal inset.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import com.jalveno.app.ui.feature.notificationspermissionprompt.R
import theme.AppTheme

/**
 * Screen background, also passed to TopBar so the bar uses the same color as the page.
 */
private val backgroundColor = Color(0XFFC7F48D)
/**
 * Shared horizontal inset for the title, description and button column, so their edges line up.
 */
private val horizontalPadding = 24.dp
/**
 * Used both as the layout's bodySpacing and as the gap above the image, so changing it moves both.
 */
private val bodySpacing = 24.dp

@Composable
fun EnableNotificationsPromptScreen(
    onBackClick: () -> Unit,
    onEnableClick: () -> Unit,
    onLaterClick: () -> Unit
) {
    val colors = AppTheme.colors
    // The background is applied before the status and navigation bar padding, so the color fills
    // the area behind the system bars while the content is inset from them.
    Column(
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Only the back action reaches TopBar, which draws the theme text color on the fixed
        // background.
        TopBar(backgroundColor, colors.text, onBackClick)

        NotificationsPermissionPromptBodyLayout(
            bodySpacing = bodySpacing,
            modifier = Modifier.fillMaxSize(),
            floatingButtons = {
                EnableFloatingButtons(onEnableClick, onLaterClick)
            },
            body = {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    text = stringResource(R.string.enable_notifications_prompt_title),
                    style = AppTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                    color = colors.text
                )
                sizedSpacer(16.dp)
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    text = stringResource(R.string.enable_notifications_prompt_description),
                    style = AppTheme.typography.bodyMedium,
                    color = colors.text
                )
                sizedSpacer(bodySpacing)
                NotificationsPermissionPromptNotifsCatImage()
            }
        )
    }
}

@Composable
private fun EnableFloatingButtons(
    onEnableClick: () -> Unit,
    onLaterClick: () -> Unit
) {
    // The buttons span the full width inside the same inset as the body text and are centered.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // enabled is always true here; the pressed state dims primary to 0.85 alpha, while
        // disabled and loading use 0.4.
        PrimaryButtonNewL(
            text = stringResource(R.string.enable_notifications_prompt_button),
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
            onClick = onEnableClick
        )
        sizedSpacer(8.dp)
        // The later action is a text button centered across the full width, with 16 by 12 dp of
        // padding around its label.
        TextButtonCustom(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(R.string.enable_notifications_prompt_later_button),
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            color = AppTheme.colors.text,
            onClick = onLaterClick
        )
    }
}
