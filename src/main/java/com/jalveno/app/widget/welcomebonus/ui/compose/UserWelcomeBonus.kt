/*
 * Lays out the welcome bonus screen as a rounded picture, a title, a description and a full-width
 * button that forwards taps to onClick. The outer column scrolls vertically and centres the inner
 * column, which is sized by withMaxWidth, so the content sits in the middle while the page can
 * still scroll when it is taller than the screen. Beyond the scroll position, it keeps no state of
 * its own.
 */
package com.jalveno.app.widget.welcomebonus.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.R
import theme.AppTheme

@Composable
internal fun UserWelcomeBonus(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier goes on the scrolling outer column, so size and placement set by the
    // caller apply to the scroll area rather than to the padded content.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes after withMaxWidth, so the 16 dp side insets sit inside whatever width
        // that modifier gives.
        Column(
            modifier = Modifier
                .withMaxWidth()
                .padding(top = 32.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // ContentScale.Fit keeps the whole picture visible at its aspect ratio, and the 20 dp
            // clip rounds its bounds.
            Image(
                painter = painterResource(
                    id = R.drawable.img_welcome_bonus,
                ),
                modifier = Modifier
                    .withMaxWidth()
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Fit,
            )
            // Title and description share one text colour and differ only in style and top
            // spacing: 24 dp below the picture, then 8 dp.
            Text(
                text = stringResource(R.string.welcome_bonus_title),
                modifier = Modifier
                    .padding(top = 24.dp),
                color = colorResource(R.color.welcome_bonus_text),
                style = AppTheme.typography.title,
            )
            Text(
                text = stringResource(R.string.welcome_bonus_description),
                modifier = Modifier
                    .padding(top = 8.dp),
                color = colorResource(R.color.welcome_bonus_text),
                style = AppTheme.typography.body,
            )
            // onClick is passed straight through, and the button adds no claim logic of its own.
            PrimaryButtonL(
                text = stringResource(R.string.welcome_bonus_button),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                onClick = onClick,
            )
        }
    }
}
