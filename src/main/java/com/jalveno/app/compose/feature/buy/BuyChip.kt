/*
 * Draws selectable chips for a buy flow and lays them out in a horizontally scrolling row. BuyChip
 * takes its content color from state.isActive, animating between the accent and secondary colors,
 * and adds a border only while active. Its body shows one of four things: a country logo with a
 * label for bank transfers, a plain logo, a fixed "more" label, or caller-supplied text.
 * BuyChipsRow builds one chip per list entry and hands the tapped entry back through onItemClick.
 * Changing isActive after a tap is left to whoever owns the list.
 */
package com.jalveno.app.compose.feature.buy

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun BuyChip(modifier: Modifier = Modifier, state: BuyChipState, onClick: () -> Unit) {
    val targetContentColor = if (state.isActive) {
        AppTheme.colors.textAccent
    } else {
        AppTheme.colors.textSecondary
    }
    // animateColorAsState remembers the last shown color across recompositions and eases toward
    // the new target, so flipping isActive fades the color rather than switching it at once.
    val contentColor by animateColorAsState(targetValue = targetContentColor)
    // This one radius is shared by the border shape and the button, so the active border follows
    // the button's corners exactly.
    val cornerRadius = 12.dp
    ContentButtonCustom(
        // Active chips get a border in addition to the highlighted content color
        modifier = if (state.isActive) {
            // then() keeps the caller's modifier ahead of the border, so any size or padding it
            // sets applies before the border is drawn.
            modifier.then(Modifier.border(1.dp, AppTheme.colors.border, RoundedCornerShape(cornerRadius)))
        } else {
            modifier
        },
        contentPadding = PaddingValues(horizontal = 16.dp),
        height = ButtonHeight.Preferred(32.dp),
        contentColor = contentColor,
        backgroundColor = AppTheme.colors.surface,
        cornerRadius = cornerRadius,
        onClick = onClick,
        content = {
            when (val c = state.content) {
                is BuyChipState.Content.PaymentMethod -> when (val paymentMethod = c.paymentMethod) {
                    is PaymentMethodType.BankTransfer -> Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Color.Unspecified leaves the logo's own colors untinted, and the 2dp
                        // clip rounds the corners of the 24dp image.
                        Icon(
                            painter = painterResource(id = paymentMethod.countryLogo),
                            modifier = Modifier.size(24.dp).clip(RoundedCornerShape(2.dp)),
                            tint = Color.Unspecified,
                        )
                        // The top padding of 1dp nudges the label down to sit level with the logo
                        // in the vertically centered row.
                        Text(
                            text = stringResource(id = R.string.J0),
                            modifier = Modifier.padding(start = 4.dp, top = 1.dp),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.caption
                        )
                    }

                    is PaymentMethodType.Logo -> paymentMethod.getLogoResId()?.let {
                        // getLogoResId can return null, and then the chip has no inner content at
                        // all and shows only its padded background.
                        Icon(
                            painter = painterResource(id = it),
                            tint = Color.Unspecified,
                        )
                    }

                    is PaymentMethodType.More -> Text(
                        text = stringResource(id = R.string.K0),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.caption
                    )
                }

                is BuyChipState.Content.Text -> Text(
                    text = c.text,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption
                )
            }
        }
    )
}

/**
 * The immutable list type lets Compose treat the parameter as stable and skip recomposing the row
 * when the same list is passed again.
 */
@Composable
fun BuyChipsRow(
    chipsState: ImmutableList<BuyChipState>,
    onItemClick: (BuyChipState) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Chips are separated by 4dp, and contentPadding insets the first and last chip without
    // clipping the scrolled content.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        contentPadding = contentPadding,
    ) {
        // No key is given, so chips are tracked by position; each onClick lambda captures its own
        // entry, so the caller receives exactly the state of the chip that was tapped.
        items(chipsState) {
            BuyChip(
                state = it,
                onClick = { onItemClick(it) }
            )
        }
    }
}
