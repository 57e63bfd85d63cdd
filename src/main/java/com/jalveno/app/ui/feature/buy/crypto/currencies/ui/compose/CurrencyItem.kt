/*
 * Renders one selectable coin row in a list: a thin divider, then a clickable box whose background
 * follows the item's selection flag. The box holds the coin icon, a title with an optional network
 * badge, a subtitle, and a check mark that appears only when the row is selected. A tap reports
 * just the coin's id through the callback. The row holds no state of its own beyond the remembered
 * interaction source, so selection must come in through the item.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.badges.NetworkType
import com.jalveno.app.ui.feature.buy.crypto.currencies.R
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ListItemViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.titleText

import theme.AppTheme
import theme.toTextStyle

/**
 * The default click callback does nothing, so a row built without one still ripples when tapped
 * but reports nothing.
 */
@Composable
fun CurrencyItem(
    item: ListItemViewState.Coin,
    onCurrencyClick: (String) -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition and the ripple keeps
    // tracking press state.
    val interactionSource = remember { MutableInteractionSource() }
    val isSelected = item.isSelected
    // For example, a selected item gets item_selected_background and any other item gets
    // item_background.
    val selectionBg = colorResource(
        if (isSelected) R.color.item_selected_background else R.color.item_background
    )
    // A 0.5dp divider is drawn above every row, so each row in a list is separated from the one
    // before it.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(colorResource(R.color.divider))
    )
    // The Button role is exposed to accessibility services, and the click passes only item.id, not
    // the whole item.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .background(selectionBg)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                role = Role.Button
            ) { onCurrencyClick(item.id) }
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 13.dp)
                .fillMaxWidth()
        ) {
            GlideImage(
                item.iconUrl,
                Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                placeholder = R.drawable.ic_coin_placeholder,
                contentDescription = item.iconDescription
            )
            // Weight 1 gives the text column all the width left after the 24dp icon and the
            // optional check mark, which keeps the check at the right edge.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1.0f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.titleText(),
                        color = colorResource(R.color.text_primary),
                        style = toTextStyle(AppTheme.typography.itemTitle)
                    )
                    // The network badge is drawn only when the item's network is non-null.
                    item.network?.let {
                        NetworkType(
                            item.network,
                            Modifier.padding(start = 4.dp),
                            item.networkTextColor,
                            item.networkBackground
                        )
                    }
                }
                Text(
                    text = item.subtitle,
                    color = colorResource(R.color.text_secondary),
                    style = toTextStyle(AppTheme.typography.itemSubtitle)
                )
            }
            // The check mark is added only for selected rows and is centred vertically in the row.
            if (isSelected) {
                Image(
                    painterResource(R.drawable.ic_check),
                    Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}
