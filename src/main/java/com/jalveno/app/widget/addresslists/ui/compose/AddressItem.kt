/*
 * Renders one tappable address entry as a full-width button containing a divider, a header row
 * (coin icon, single-line label, optional network badge) and an indented block with the address
 * and an optional extra ID line. Tapping anywhere on the button calls onClick with the same
 * AddressView the entry was drawn from. The caller's modifier is extended with full width and the
 * theme background, so those two always apply on top of whatever the caller passed.
 */
package com.jalveno.app.widget.addresslists.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.widget.addresslists.domain.entity.AddressView
import theme.AppTheme
import theme.withDefaults

@Composable
fun AddressItem(
    view: AddressView,
    onClick: (AddressView) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any size or padding it carries is applied
    // before full width and the background.
    val buttonModifier = modifier
        .fillMaxWidth()
        .background(color = AppTheme.colors.background)

    // The padding has no top, so the divider sits flush against the top edge of the button and the
    // header row supplies its own 16dp top spacing.
    ContentButtonCustom(
        modifier = buttonModifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp,
        ),
        onClick = { onClick(view) },
        content = {
            Column {
                val iconSize = 20.dp
                val iconPadding = 8.dp
                // Aligns the lower lines with the label next to the icon
                val textStart = iconSize + iconPadding

                Divider(
                    color = colorResource(id = R.color.divider),
                )
                Row(
                    modifier = Modifier.padding(
                        top = 16.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is sized and clipped to an iconSize circle so its width matches the
                    // iconSize part of textStart.
                    GlideImage(
                        view.coinIconUrl,
                        Modifier
                            .size(iconSize)
                            .clip(CircleShape),
                        errorResId = R.drawable.coin_placeholder,
                        contentUrl = view.coinFallbackIconUrl,
                    )
                    // A weight with fill = false lets the label shrink to leave room for the badge
                    // but never stretch past its text, so a long label is cut to one line with an
                    // ellipsis while a short one keeps the badge right beside it.
                    Text(
                        text = view.label,
                        modifier = Modifier
                            .padding(start = iconPadding)
                            .weight(1f, fill = false),
                        color = colorResource(id = R.color.text_primary),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.title.withDefaults(),
                    )
                    // When coinNetwork is null, neither the badge nor its 4dp gap is drawn.
                    view.coinNetwork?.let { coinNetwork ->
                        NetworkTypeBadge(
                            name = coinNetwork,
                            modifier = Modifier.padding(
                                start = 4.dp
                            ),
                            primaryColor = view.primaryColorNetwork,
                            secondaryColor = view.secondaryColorNetwork,
                        )
                    }
                }

                Column(
                    modifier = Modifier.padding(
                        start = textStart,
                        top = 4.dp
                    )
                ) {
                    Text(
                        text = view.address,
                        color = colorResource(id = R.color.text_primary),
                        style = AppTheme.typography.body.withDefaults(),
                    )

                    // Null, empty and whitespace-only extra IDs all hide this line.
                    if (!view.extraId.isNullOrBlank()) {
                        // The view's own extraIdLabel wins when it is present, otherwise the
                        // localized default string is used; for example, extraIdLabel "Tag" and
                        // extraId "42" give "Tag: 42".
                        Text(
                            text = "${view.extraIdLabel ?: stringResource(id = R.string.extra_id)}: ${view.extraId}",
                            color = colorResource(id = R.color.text_secondary),
                            style = AppTheme.typography.body.withDefaults(),
                        )
                    }
                }
            }
        }
    )
}
