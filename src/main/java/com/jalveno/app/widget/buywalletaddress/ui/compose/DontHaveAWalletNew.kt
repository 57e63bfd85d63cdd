/*
 * Lays out a no-wallet prompt as one column: a title row, a description, a rounded card with an
 * icon, option title and subtitle, and a full-width primary button at the bottom. Only the bottom
 * button receives onClick; the card has no click handler. All text uses AppTheme's textPrimary
 * color, and the typography changes with each text's role.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNew

import theme.AppTheme

@Composable
fun DontHaveAWalletNew(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Only the caller's modifier gets the outer 18dp top and 8dp bottom padding. Children start
    // from fresh Modifier chains, so the caller's modifiers affect only this column.
    Column(
        modifier = modifier.optionalPadding(
            top = 18.dp,
            bottom = 8.dp,
        )
    ) {
        // The title row has a 16dp start inset and an 8dp end inset. weight(1f) lets the title
        // take the leftover row width and wrap within it.
        Row(
            modifier = Modifier
                .optionalPadding(
                    start = 16.dp,
                    end = 8.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.dont_have_wallet_title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
        }
        Text(
            modifier = Modifier.optionalPadding(
                top = 22.dp,
                horizontal = 16.dp
            ),
            text = stringResource(R.string.dont_have_wallet_description),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )

        // Modifier order matters here. The first padding is an outer margin, the background then
        // fills what remains, and the second padding insets the content inside the rounded card.
        // Swapping them would change what the background covers.
        Row(
            modifier = Modifier
                .optionalPadding(
                    top = 16.dp,
                    horizontal = 16.dp
                )
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.cardBackground,
                    shape = RoundedCornerShape(12.dp)
                )
                .optionalPadding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon keeps a fixed 48dp size, and the text column beside it uses the rest of the
            // card width after an 8dp gap.
            Image(
                painter = painterResource(R.drawable.ic_dont_have_wallet),
                modifier = Modifier.size(48.dp)
            )

            Column(
                modifier = Modifier.padding(start = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.dont_have_wallet_option_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle,
                )
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = stringResource(R.string.dont_have_wallet_option_subtitle),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption,
                )
            }
        }
        // enabled is always true, so this button takes clicks no matter what state the screen is
        // in.
        PrimaryButtonNew(
            text = stringResource(R.string.dont_have_wallet_action),
            modifier = Modifier
                .optionalPadding(
                    top = 24.dp,
                    horizontal = 16.dp
                )
                .fillMaxWidth(),
            enabled = true,
            onClick = onClick,
        )
    }
}
