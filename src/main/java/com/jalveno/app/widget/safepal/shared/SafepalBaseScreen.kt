/*
 * Lays out a shared full-screen template: a close-only top bar pinned above a vertically scrolling
 * column holding a rounded icon image, caller-supplied content, and a primary button with a
 * text-style button beneath it. All behaviour comes from the caller's callbacks, and the only
 * state the composable keeps is the scroll position.
 */
package com.jalveno.app.widget.safepal.shared

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import theme.AppTheme

/**
 * The modifier parameter is applied only to the inner scrolling column, never to the outer Column,
 * so callers cannot size the whole screen through it; content is placed once, between the image
 * and the buttons.
 */
@Composable
internal fun SafepalBaseScreen(
    title: String,
    onBackClick: () -> Unit,
    @DrawableRes iconRes: Int,
    content: @Composable () -> Unit,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    secondaryText: String,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column fills the screen so the top bar stays fixed while only the inner column
    // scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        TopNav(
            navigationIcon = { Close(onClick = onBackClick) },
            middleContent = MiddleContent.Title(title.spannableString),
            titleStyle = AppTheme.typography.title,
            modifier = Modifier.statusBarsPadding(),
        )
        // The scroll state is remembered across recompositions, and because smartPadding comes
        // after verticalScroll, the padding sits inside the scrolled area.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .smartPadding(),
        ) {
            sizedSpacer(height = 8.dp)
            // Width is filled after the 16dp inset, and clip runs before background, so the
            // backdrop gets the same 14dp rounded corners; ContentScale.Fit keeps the whole
            // drawable visible inside that box.
            Image(
                painter = painterResource(iconRes),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppTheme.colors.backgroundSecondary)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            sizedSpacer(height = 16.dp)
            content()
            sizedSpacer(height = 16.dp)
            // Both buttons share the same 16dp inset and large size and differ only in type, so
            // they line up one above the other.
            ChButton(
                type = ChButtonType.PRIMARY,
                text = primaryText,
                size = ChButtonSize.L,
                onClick = onPrimaryClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            sizedSpacer(height = 10.dp)
            ChButton(
                type = ChButtonType.TEXT,
                text = secondaryText,
                size = ChButtonSize.L,
                onClick = onSecondaryClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            sizedSpacer(height = 16.dp)
        }
    }
}
