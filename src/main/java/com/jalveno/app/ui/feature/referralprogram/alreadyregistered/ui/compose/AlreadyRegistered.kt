/*
 * Shows a full-screen message with a close button, a scrolling illustration, headline, description
 * and two full-width buttons. The caller owns all navigation and actions through the three click
 * callbacks, and nothing here holds state of its own. The top bar sits outside the scrolling
 * column, so it stays fixed while the rest of the content scrolls beneath it.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui.compose

import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.R as BaseR
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonIcon
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui.AlreadyRegisteredViewState
import theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier is applied only to the inner scrolling column. The outer column always
 * starts from a fresh Modifier.
 */
@Composable
fun AlreadyRegistered(
    state: AlreadyRegisteredViewState,
    onBackClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title is read once per composition and wrapped with spannableString, because
    // MiddleContent.Title takes that form rather than a plain string.
    val title = stringResource(id = R.string.referral_already_registered_title)
    // statusBarsPadding keeps the top bar below the system status bar.
    Column(modifier = Modifier.statusBarsPadding()) {
        TopNav(
            navigationIcon = { Close(onClick = onBackClick) },
            middleContent = MiddleContent.Title(title.spannableString),
            titleStyle = AppTheme.typography.title,
        )
        // Window padding is applied before verticalScroll, so it frames the scroll viewport
        // instead of scrolling away with the content. smartPadding comes after the scroll, so it
        // lands on the scrolled content.
        Column(
            modifier = modifier
                .defaultWindowPadding()
                .verticalScroll(rememberScrollState())
                .smartPadding()
        ) {
            sizedSpacer(8.dp)
            // Modifier order matters here. Padding comes first, so the clip and background sit
            // inside the 16dp inset. Clip comes before background, so the surface colour gets the
            // 12dp rounded corners. ContentScale.Fit keeps the whole picture visible within the
            // width.
            Image(
                painter = painterResource(id = R.drawable.referral_already_registered_image),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.surface)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            sizedSpacer(16.dp)
            Body()
            sizedSpacer(16.dp)
            // The primary action carries an icon from the base resources. Both buttons share the
            // same 16dp inset, so they line up with the image edges.
            ChButton(
                size = ChButtonSize.L,
                type = ChButtonType.PRIMARY,
                text = stringResource(id = R.string.referral_already_registered_primary_action),
                icon = ChButtonIcon.ResId(BaseR.drawable.ic_action),
                onClick = onPrimaryClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            sizedSpacer(10.dp)
            // This text-style button has no icon and passes its click straight to
            // onSecondaryClick.
            ChButton(
                size = ChButtonSize.L,
                type = ChButtonType.TEXT,
                text = stringResource(id = R.string.referral_already_registered_secondary_action),
                onClick = onSecondaryClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            sizedSpacer(16.dp)
        }
    }
}

/**
 * Groups the headline and description under one 16dp inset, so both texts match the image and
 * button width.
 */
@Composable
private fun Body(){
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The headline fills the width and is centred explicitly, so long titles wrap
        // symmetrically.
        Text(
            text = stringResource(id = R.string.referral_already_registered_headline),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline
        )
        sizedSpacer(28.dp)
        // The description sets no textAlign, so its alignment comes from the body style rather
        // than being forced to the centre like the headline above.
        Text(
            text = stringResource(id = R.string.referral_already_registered_description),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
    }
}
