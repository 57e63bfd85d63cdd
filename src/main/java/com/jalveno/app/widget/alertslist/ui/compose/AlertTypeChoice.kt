/*
 * Renders a choice screen with a title above two stacked, full-width option cards, each showing an
 * icon, a title and a subtitle taken from resources. AlertTypeChoice lays out the column and gives
 * each card its own resource ids and one of the caller's two callbacks. ChoiceButton only draws a
 * single card and forwards its tap. No state is kept here, so the caller decides what each choice
 * does.
 */
package com.jalveno.app.widget.alertslist.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material3.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom

import theme.AppTheme

/**
 * The caller's modifier comes first in the chain, so its constraints apply before the full-width
 * fill, background and padding added below.
 */
@Composable
fun AlertTypeChoice(
    modifier: Modifier = Modifier,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .optionalPadding(top = 24.dp, bottom = 8.dp, horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.alert_type_choice_title),
            color = colorResource(R.color.text_primary),
            style = AppTheme.typography.title
        )

        sizedSpacer(26.dp)

        // The upper card is wired to onFirstClick and the lower one to onSecondClick, so the
        // on-screen order matches the parameter order.
        ChoiceButton(
            iconRes = R.drawable.ic_alert_type_first,
            titleRes = R.string.alert_type_first_title,
            subtitleRes = R.string.alert_type_first_subtitle,
            modifier = Modifier.fillMaxWidth(),
            onClick = onFirstClick
        )

        sizedSpacer(16.dp)

        ChoiceButton(
            iconRes = R.drawable.ic_alert_type_second,
            titleRes = R.string.alert_type_second_title,
            subtitleRes = R.string.alert_type_second_subtitle,
            modifier = Modifier.fillMaxWidth(),
            onClick = onSecondClick
        )
    }
}

@Composable
private fun ChoiceButton(
    @DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // One shape instance serves both clip and border, so the outline follows the same 6dp corners
    // as the clipped background.
    val shape = RoundedCornerShape(6.dp)

    // Border and background both use the secondary_button colour, so the 1dp outline blends into
    // the fill rather than contrasting with it.
    ContentButtonCustom(
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 17.dp),
        modifier = modifier
            .clip(shape)
            .border(1.dp, colorResource(R.color.secondary_button), shape),
        backgroundColor = colorResource(R.color.secondary_button),
        verticalAlignment = Alignment.CenterVertically,
        onClick = onClick
    ) {
        // The icon is a 56dp square with 8dp corners, separate from the card's 6dp corners.
        Image(
            painter = painterResource(id = iconRes),
            modifier = Modifier.clip(RoundedCornerShape(8.dp)).size(56.dp),
        )

        // The 12dp start padding keeps the text column apart from the icon.
        Column(
            modifier = Modifier.padding(start = 12.dp)
        ) {
            Text(
                text = stringResource(id = titleRes),
                color = colorResource(R.color.text_primary),
                style = AppTheme.typography.body
            )
            // The subtitle sits 5dp below the title and uses the secondary colour and smaller
            // style to rank under it.
            Text(
                text = stringResource(id = subtitleRes),
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(R.color.text_secondary),
                style = AppTheme.typography.small
            )
        }
    }
}
