package com.jalveno.app.widget.safepal.shared

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.jalveno.app.compose.common.text.toSpannableString
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import theme.Ch

/**
 * Shared layout: a fixed top bar above a scrolling body with an icon, the caller's content and two
 * full-width buttons.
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
    // The caller's modifier goes to the inner scrolling column, not this one, so it cannot change
    // the top bar or the full-size frame.
    Column(modifier = Modifier.fillMaxSize()) {
        // This sits outside the scroll container, so the close button stays visible while the body
        // scrolls.
        TopNav(
            navigationIcon = { Close(onClick = onBackClick) },
            middle = MiddleContent.Title(title.toSpannableString()),
            middleTextStyle = Ch.typography.navTitle,
            statusBarPadding = true,
        )
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .smartPadding(),
        ) {
            8.dp.sizedSpacer()
            // Padding comes before clip and background, so the 14dp rounded background is inset
            // 16dp on each side instead of reaching the edges.
            Image(
                painter = painterResource(iconRes),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Ch.colors.backgroundContainer3)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            16.dp.sizedSpacer()
            // Content gets no 16dp horizontal inset here, unlike the image and buttons, so it must
            // add its own if it needs one.
            content()
            16.dp.sizedSpacer()
            ChButton(
                type = ChButtonType.PRIMARY,
                text = primaryText,
                size = ChButtonSize.L,
                onClick = onPrimaryClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            10.dp.sizedSpacer()
            ChButton(
                type = ChButtonType.TEXT,
                text = secondaryText,
                size = ChButtonSize.L,
                onClick = onSecondaryClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            16.dp.sizedSpacer()
        }
    }
}
