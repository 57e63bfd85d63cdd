/*
 * Draws one row of the currency list: a round icon, the full name, the ticker in upper case, a
 * check mark when the item is selected, and a divider underneath. When the item is selected, the
 * background changes from surface to primary. A tap on the row passes only the item's ticker to
 * onItemClick, whose default does nothing.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.AppSpacer
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.images.glideImage
import com.jalveno.app.ui.feature.buy.fiat.currencies.R
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.ItemViewState
import app.theme.ThemeAccessors
import typography.TypographyAccessors

/**
 * Despite its parameter name, onItemClick receives the ticker string, not the ClickableItem.
 */
@Composable
fun CurrencyItemNew(
    item: ItemViewState.ClickableItem,
    onItemClick: (item: String) -> Unit = {},
) {
    // The whole column is painted with this colour, so a selected row stands out from its
    // neighbours all the way down to the divider.
    val background = if (item.isSelected) {
        ThemeAccessors.colors.primary
    } else {
        ThemeAccessors.colors.surface
    }

    // The column stacks the clickable row above the divider, so the divider sits outside the touch
    // area but still on the row's background.
    Column(
        modifier = Modifier.background(background),
    ) {
        // The clickable modifier comes before padding, so the ripple and touch area include the
        // 24dp side padding. remember keeps one interaction source across recompositions.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = { onItemClick(item.ticker) },
                )
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
        ) {
            // The icon is loaded from iconUrl, and the placeholder drawable is shown when no image
            // is available. Its 12dp top padding matches the text column's, so the icon lines up
            // with the first line of text.
            glideImage(
                model = item.iconUrl,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .size(28.dp)
                    .clip(CircleShape),
                placeholder = R.drawable.ic_currency_placeholder,
            )

            AppSpacer(width = 12.dp)

            // weight(1f) lets the text take all the width that is left, which pushes the check
            // icon to the far end of the row.
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .weight(1.0f),
            ) {
                Text(
                    text = item.fullName,
                    color = ThemeAccessors.colors.textPrimary,
                    style = TypographyAccessors.typography.body1,
                )
                // The ticker is only upper-cased for display. An item with ticker "zar" shows
                // "ZAR" but still reports "zar" to onItemClick.
                Text(
                    text = item.ticker.uppercase(),
                    color = colorResource(R.color.text_secondary),
                    style = TypographyAccessors.typography.body2,
                )

                // This spacer sets the gap between the ticker text and the bottom edge of the row.
                AppSpacer(height = 10.dp)
            }

            if (item.isSelected) {
                // The check icon is centred vertically against the taller text column rather than
                // aligned to the top.
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = ThemeAccessors.colors.accent,
                )
            }
        }

        // The 64dp start inset equals 24dp row padding plus the 28dp icon plus the 12dp spacer, so
        // the divider begins exactly under the text.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 64.dp,
                    end = 24.dp,
                ),
            thickness = 1.dp,
            color = ThemeAccessors.colors.divider,
        )
    }
}
