/*
 * Draws a dropdown field as a ContentButton inside a ConstraintLayout, with an optional
 * network-type label laid over the button's top edge. With no value text the button shows only its
 * label in title style; otherwise it shows a caption label above an optional icon and the value,
 * and always a trailing arrow. The button's top is linked to a zero-size spacer centred on the
 * label, so the label straddles the border. The enabled flag drives both the button's ButtonState
 * and the label's content alpha, so both dim to 0.4 together.
 */
package com.jalveno.app.compose.ui_kit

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
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButton
import theme.AppTheme
import theme.toTextStyle

/**
 * The modifier goes to the button, not the ConstraintLayout; size sets the icon's width and
 * height, and null leaves both unspecified, so the icon keeps its own size.
 */
@Composable
fun Dropdown(
    state: DropdownState,
    modifier: Modifier = Modifier,
    size: IconSize? = null,
    onClick: () -> Unit
) {
    ConstraintLayout {
        val (button, label, spacer) = createRefs()
        val backgroundColor = colorResource(R.color.dropdown_background)
        val highlightColor = colorResource(R.color.dropdown_highlight)
        val titleColor = colorResource(R.color.dropdown_title)
        val valueColor = colorResource(R.color.dropdown_value)
        // Disabled background is the normal background at 40% opacity.
        val disabledBackgroundColor = backgroundColor.copy(alpha = 0.4f)
        ContentButton(
            PaddingValues(horizontal = 12.dp, vertical = 14.dp),
            modifier.constrainAs(button) {
                // The spacer has zero height and is centred on the label, so linking to its top
                // puts the button's top edge at the label's vertical middle.
                top.linkTo(spacer.top)
                start.linkTo(parent.start)
            },
            if (state.isEnabled) ButtonState.IDLE else ButtonState.DISABLED,
            ButtonHeight.Preferred(64.dp),
            backgroundColor,
            highlightColor,
            disabledBackgroundColor,
            alpha = { buttonState ->
                when (buttonState) {
                    // LOADING shares IDLE's full opacity; only DISABLED fades to 0.4, the same
                    // value the network label uses below.
                    ButtonState.IDLE,
                    ButtonState.LOADING -> 1f
                    ButtonState.DISABLED -> 0.4f
                }
            },
            spacing = 4.dp,
            onClick = onClick,
        ) {
            // Weight 1f gives the text column all width left over after the arrow icon, pushing
            // the arrow to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                // With no value text the label alone fills the button in the larger title style;
                // otherwise it shrinks to caption size above the value row.
                if (state.text == null) {
                    Text(
                        text = state.label,
                        color = titleColor,
                        style = AppTheme.typography.title.toTextStyle(),
                    )
                } else {
                    Text(
                        text = state.label,
                        color = titleColor,
                        style = AppTheme.typography.caption.toTextStyle(),
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val icon = state.iconState
                        if (icon != null) {
                            // tintId is optional; a missing tint becomes Color.Unspecified.
                            val tint = icon.tintId?.let { colorResource(it) }
                            Icon(
                                painterResource(icon.id),
                                Modifier
                                    .padding(end = 4.dp)
                                    .width(size?.width ?: Dp.Unspecified)
                                    .height(size?.height ?: Dp.Unspecified),
                                tint ?: Color.Unspecified,
                            )
                        }
                        // includeFontPadding is turned off so the value text sits without extra
                        // font padding beside the icon in the centred row.
                        Text(
                            text = state.text,
                            color = valueColor,
                            style = AppTheme.typography.body.toTextStyle().copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        )
                    }
                }
            }
            // The trailing arrow shares the value colour and sits 14dp from the text column.
            Icon(
                painterResource(R.drawable.ic_dropdown_arrow),
                Modifier.padding(start = 14.dp),
                valueColor,
            )
        }
        // The network label is drawn only when networkType is set; its alpha comes through
        // LocalContentAlpha, 1 when enabled and 0.4 when not, matching the button.
        state.networkType?.let { network ->
            CompositionLocalProvider(LocalContentAlpha provides if (state.isEnabled) 1f else 0.4f) {
                NetworkType(
                    network,
                    Modifier.constrainAs(label) {
                        top.linkTo(parent.top)
                        // The 12dp start offset matches the button's 12dp horizontal padding, so
                        // the label lines up with the button's text.
                        start.linkTo(button.start, 12.dp)
                    },
                )
            }
        }
        // Zero-size anchor centred on the label, so the button's top edge runs through the label's middle
        Spacer(
            Modifier.constrainAs(spacer) {
                centerVerticallyTo(label)
            }
        )
    }
}
