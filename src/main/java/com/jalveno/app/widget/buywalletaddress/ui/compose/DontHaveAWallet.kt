/*
 * Renders a stateless block made of a headline, a body paragraph, a rounded card with a 48dp image
 * beside a subtitle and caption, and a full-width primary button. The button forwards taps to
 * onClick. All text comes from string resources and all colours and typography from AppTheme. The
 * caller's modifier wraps only the outer column.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import theme.AppTheme
import androidx.compose.material.Text

/**
 * Inner elements build their modifiers from a fresh Modifier, so padding the caller adds to the
 * outer column does not stack onto them.
 */
@Composable
fun DontHaveAWallet(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.optionalPadding(
            top = 18.dp,
            bottom = 8.dp,
        ),
    ) {
        //title
        Row(
            modifier = Modifier
                .optionalPadding(
                    start = 16.dp,
                    end = 8.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inside the row, weight(1f) gives the headline all the remaining width, so a long
            // title wraps instead of overflowing the row end.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.X0),
                style = AppTheme.typography.headline,
                color = AppTheme.colors.textPrimary
            )
        }
        // The body paragraph sits 22dp below the title row, with the same 16dp side insets as the
        // card and button that follow.
        Text(
            text = stringResource(R.string.W0),
            modifier = Modifier.optionalPadding(
                top = 22.dp,
                horizontal = 16.dp,
            ),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary
        )
        //description
        Row(
            modifier = Modifier
                .optionalPadding(
                    top = 16.dp,
                    horizontal = 16.dp,
                )
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.cardBackground,
                    shape = RoundedCornerShape(12.dp),
                )
                .optionalPadding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing row applies padding before background and again after it. The card is
            // therefore inset 16dp from the edges, and its content sits a further 16dp
            // horizontally and 12dp vertically inside the rounded fill.
            Image(
                painter = painterResource(R.drawable.c1),
                modifier = Modifier.size(48.dp)
            )
            // The 8dp start padding separates the text column from the image, and the row centres
            // both vertically.
            Column(
                modifier = Modifier.padding(start = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.T0),
                    style = AppTheme.typography.subtitle,
                    color = AppTheme.colors.textPrimary
                )
                Text(
                    text = stringResource(R.string.S0),
                    modifier = Modifier.padding(top = 2.dp),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textPrimary
                )
            }
        }
        // Because enabled is fixed to true, every tap on this button reaches onClick.
        PrimaryButtonNewL(
            text = stringResource(R.string.h),
            modifier = Modifier
                .optionalPadding(
                    top = 24.dp,
                    horizontal = 16.dp,
                )
                .fillMaxWidth(),
            enabled = true,
            onClick = onClick,
        )
    }
}
