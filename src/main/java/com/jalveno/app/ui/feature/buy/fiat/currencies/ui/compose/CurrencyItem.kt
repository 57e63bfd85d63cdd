/*
 * Renders one currency row for a selectable list. It emits a thin divider and, beside it, a
 * clickable box holding a round icon, the full name above the uppercased ticker, and a trailing
 * check image. The item's isSelected flag drives only two things: the background colour and
 * whether the check image appears. The only state the row keeps is the remembered interaction
 * source. A click passes the item's ticker, in its original case, to onClick, which does nothing
 * by default.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.compose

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
import androidx.compose.material.ripple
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
import com.jalveno.app.ui.feature.buy.fiat.currencies.R
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.ItemViewState
import theme.AppTheme
import theme.toTextStyle

@Composable
internal fun CurrencyItem(
    item: ItemViewState.ClickableItem,
    onClick: (String) -> Unit = {},
) {
    // The colour is resolved on every composition, so a new item with a different isSelected value
    // recolours the row without any extra state.
    val itemBackgroundColor = colorResource(
        id = if (item.isSelected) {
            R.color.currency_item_background_selected
        } else {
            R.color.currency_item_background
        }
    )

    val dividerColor = colorResource(id = R.color.currency_item_divider)

    // This is remembered so the same interaction source, and the ripple state attached to it,
    // survives recompositions instead of being recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The divider is a sibling of the Box, not a child of it. Whether it appears above the row
    // depends on the layout the caller places this composable in, such as a Column.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(dividerColor)
    )
    // The click lambda passes item.ticker unchanged, not the uppercased text shown below.
    // Role.Button lets accessibility services announce the row as a button.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .background(itemBackgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                role = Role.Button
            ) { onClick(item.ticker) },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 13.dp)
                .fillMaxWidth()
        ) {
            // If the icon URL fails to load, errorResId shows the placeholder drawable instead.
            GlideImage(
                url = item.iconUrl,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                errorResId = R.drawable.ic_currency_placeholder
            )
            // weight(1f) gives the text column all the width the icon leaves over. This pushes the
            // selected image to the row's end edge.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
            ) {
                Text(
                    text = item.fullName,
                    style = AppTheme.typography.itemTitle.toTextStyle(),
                    color = colorResource(id = R.color.currency_item_name)
                )

                // The ticker is uppercased only for display. For example, a ticker of "btc" is
                // shown as "BTC", but onClick still receives "btc".
                Text(
                    text = item.ticker.uppercase(),
                    style = AppTheme.typography.itemSubtitle.toTextStyle(),
                    color = colorResource(id = R.color.currency_item_code)
                )
            }

            // The check image is added to the Row only for the selected item, so unselected rows
            // have no trailing element.
            if (item.isSelected) {
                Image(
                    painter = painterResource(id = R.drawable.ic_currency_selected),
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
        }
    }
}
