/*
 * Draws a dropdown-style button from a DropdownState, with an optional network-type badge laid
 * across its top border. A ConstraintLayout places the button, the badge and a zero-size spacer,
 * and the button's top is linked to that spacer rather than to the parent. When the state is
 * disabled, the background, the content opacity and the badge alpha all drop to 0.4. The state is
 * only read, and the click goes straight to the button.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import theme.toTextStyle

/**
 * The modifier is applied to the button, not to the ConstraintLayout. A null iconSize, or either
 * null dimension, passes Dp.Unspecified, so the icon keeps its own size on that axis.
 */
@Composable
fun Dropdown(
    state: DropdownState,
    modifier: Modifier = Modifier,
    iconSize: IconSize? = null,
    onClick: () -> Unit
) {
    ConstraintLayout {
        // All three refs are created on every composition, even when no badge is drawn.
        val (button, badge, badgeCenter) = createRefs()
        val buttonColor = colorResource(id = R.color.dropdown_background)
        val contentColor = colorResource(id = R.color.dropdown_content)
        val titleColor = colorResource(id = R.color.dropdown_title)
        val valueColor = colorResource(id = R.color.dropdown_value)
        // Keeps the resource color but at 0.4 alpha, the same factor used for content opacity and
        // for the badge.
        val disabledButtonColor = buttonColor.copy(alpha = 0.4f)

        ContentButtonCustom(
            PaddingValues(horizontal = 12.dp, vertical = 14.dp),
            modifier.constrainAs(button) {
                // Linking to the spacer instead of parent.top lowers the button by half the
                // badge's height, so the upper half of the badge sits above the button.
                top.linkTo(badgeCenter.top)
                start.linkTo(parent.start)
            },
            if (state.isEnabled) ButtonState.IDLE else ButtonState.DISABLED,
            ButtonHeight.Preferred(64.dp),
            if (state.isEnabled) buttonColor else disabledButtonColor,
            contentColor,
            contentOpacity = { buttonState ->
                when (buttonState) {
                    // LOADING is drawn at full opacity like IDLE. Because this when is an
                    // expression, adding a ButtonState value requires a new branch here.
                    ButtonState.IDLE, ButtonState.LOADING -> 1f
                    ButtonState.DISABLED -> 0.4f
                }
            },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            onClick = onClick
        ) {
            // The weight makes the text column take all the free row width, which pushes the arrow
            // icon to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // Without a text the label is the only line, in body style. With a text the label
                // shrinks to a caption above the text row.
                if (state.text == null) {
                    Text(
                        text = state.label,
                        color = titleColor,
                        style = AppTheme.typography.body.toTextStyle()
                    )
                } else {
                    // The typography is read once and shared by the caption and the value line.
                    val typography = AppTheme.typography
                    Text(
                        text = state.label,
                        color = titleColor,
                        style = typography.caption.toTextStyle()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The leading icon is drawn only when a text exists, and it is skipped
                        // when iconState is null.
                        state.iconState?.let { icon ->
                            Icon(
                                painter = painterResource(id = icon.id),
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .width(iconSize?.width ?: Dp.Unspecified)
                                    .height(iconSize?.height ?: Dp.Unspecified),
                                tint = icon.tintId?.let { colorResource(id = it) } ?: Color.Unspecified
                            )
                        }
                        // Turning off font padding trims the extra space above and below the
                        // glyphs, so the value lines up with the icon beside it.
                        Text(
                            text = state.text,
                            color = valueColor,
                            style = typography.subtitle.toTextStyle()
                                .copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }
            // The arrow is always drawn, in the value color.
            Icon(
                painter = painterResource(id = R.drawable.ic_dropdown),
                modifier = Modifier.padding(start = 14.dp),
                tint = valueColor
            )
        }

        if (state.networkType != null) {
            // The badge lies outside the button, so the button's contentOpacity does not reach it.
            // This alpha gives the badge the same dimming.
            CompositionLocalProvider(LocalContentAlpha provides if (state.isEnabled) 1f else 0.4f) {
                NetworkTypeBadge(
                    state.networkType,
                    Modifier.constrainAs(badge) {
                        top.linkTo(parent.top)
                        // The 12.dp offset matches the button's horizontal padding, so the badge
                        // starts where the label starts.
                        start.linkTo(button.start, 12.dp)
                    }
                )
            }
        }

        // Zero-size anchor at the badge's vertical center; the button's top edge is pinned to it
        // so the badge sits across the button's border.
        Spacer(
            Modifier.constrainAs(badgeCenter) {
                centerVerticallyTo(badge)
            }
        )
    }
}
