/*
 * Renders a block for a user who has no wallet: a header row with a title and a back icon button,
 * a description, a card with an icon and two lines of text, and a primary button. The composable
 * holds no state. Both actions are passed in as callbacks, so the caller decides what back and
 * next do. All text and colours come from resources, and the typography comes from AppTheme. The
 * caller's modifier reaches only the outer column. Every child builds its own chain from a fresh
 * Modifier.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui.compose.donthaveawallet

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.base.presentation.compose.basePadding
import com.jalveno.app.compose.common.images.image
import com.jalveno.app.compose.ui_kit.buttons.api.primaryButton
import com.jalveno.app.compose.ui_kit.topnav.iconButton
import com.jalveno.app.ui.feature.buy.confirm.R

import theme.AppTheme

/**
 * onBackClick is wired only to the header icon button, and onNextClick only to the primary button
 * at the bottom. Neither is called anywhere else.
 */
@Composable
fun DontHaveAWallet(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onNextClick: () -> Unit
) {
    Column(
        modifier = modifier
            .basePadding(top = 18.dp, bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .basePadding(start = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.dont_have_a_wallet_title),
                style = AppTheme.typography.heading,
                color = colorResource(R.color.text_primary)
            )

            // Only a modifier and the click handler are passed, so the icon's look comes from
            // iconButton's own defaults.
            iconButton(
                modifier = Modifier.padding(start = 8.dp),
              onClick =  onBackClick
            )
        }

        Text(
            modifier = Modifier
                .basePadding(top = 22.dp, horizontal = 16.dp),
            text = stringResource(R.string.dont_have_a_wallet_description),
            style = AppTheme.typography.body,
            color = colorResource(R.color.text_primary)
        )
        // Modifier order matters here. The first basePadding comes before background, so it leaves
        // a 16dp margin outside the card. The second comes after background, so it becomes padding
        // inside the card colour. Swapping them would change the card's visible bounds.
        Row(
            modifier = Modifier
                .basePadding(top = 16.dp, horizontal = 16.dp)
                .fillMaxWidth()
                .background(color = colorResource(R.color.card_background), shape = RoundedCornerShape(8.dp))
                .basePadding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            image(painter = painterResource(R.drawable.dont_have_a_wallet_icon), modifier = Modifier.size(48.dp))

            Column(
                modifier = Modifier.padding(start = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.dont_have_a_wallet_card_title),
                    style = AppTheme.typography.subheading,
                    color = colorResource(R.color.text_primary)
                )
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = stringResource(R.string.dont_have_a_wallet_card_subtitle),
                    style = AppTheme.typography.caption,
                    color = colorResource(R.color.text_primary)
                )
            }
        }
        // isEnabled is fixed at true, so the button can always be pressed and calls onNextClick.
        primaryButton(
            modifier = Modifier
                .basePadding(top = 24.dp, horizontal = 16.dp)
                .fillMaxWidth(),
            label = stringResource(R.string.dont_have_a_wallet_button),
            isEnabled = true,
            onClick = onNextClick
        )
    }
}
