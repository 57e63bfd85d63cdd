/*
 * Builds the onboarding top bar on the shared TopNav. It shows a back control only when
 * hasBackButton is true, the segmented progress bar in the middle slot when a progress state is
 * given, and a skip text button as the action. Back and skip clicks are handed straight to the
 * callbacks.
 */
package com.jalveno.app.compose.feature.onboarding

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import theme.AppTheme

@Composable
fun OnboardingTopNav(
    state: OnboardingTopNavState,
    onBackClick: () -> Unit,
    onSkipClick: () -> Unit
) {
    TopNav(
        backgroundColor = Color(AndroidColor.parseColor("#040305")),
        navigationIcon = {
            if (state.hasBackButton) {
                Back(onBackClick, Color.White)
            }
        },
        middleContent = MiddleContent.Custom(
            content = {
                state.progressBarState?.let {
                    OnboardingProgressBar(
                        state = it
                    )
                } ?: Box(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        ),
        actions = {
            TextButtonL(
                text = asString(state.skipButtonText),
                horizontalContentPadding = 16.dp,
                textColor = Color(AndroidColor.parseColor("#9FECC9")),
                onClick = onSkipClick,
                textStyle = AppTheme.typography.button
            )
        },
        belowContent = null
    )
}
