/*
 * Draws an address field as a tappable button instead of an editable text field: a rounded box
 * with the label, the current value and a trailing action icon, an optional network badge over its
 * top edge, and an animated error caption below. Each part calls stateProvider when it needs a
 * value, so it reads the AddressInputState current at that moment rather than one captured
 * earlier. Colours come from resources, with disabled variants at 40% alpha. They go through
 * TextFieldDefaults.textFieldColors, so label, text and icon choose enabled or disabled tints the
 * way a text field does. The public composable lays out the button and badge and hands the row
 * content and the error text to two private helpers.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import theme.toTextStyle

/**
 * onClick handles taps on the button body and onIconClick handles the trailing icon only; nothing
 * here changes the state, so the caller must update AddressInputState in response.
 */
@Composable
fun AddressInputButton(
    stateProvider: () -> AddressInputState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onIconClick: () -> Unit,
) {
    Column(modifier = modifier) {
        // A button takes no focus (AddressInputState holds none), so the active colours stay off.
        val isFocused = false
        val cornerRadius = 4.dp
        val borderNormalColor = colorResource(R.color.address_input_border)
        val backgroundColor = colorResource(R.color.address_input_background)
        val labelColor = colorResource(R.color.address_input_label)
        val textColor = colorResource(R.color.address_input_text)
        val activeColor = colorResource(R.color.address_input_border_active)
        val activeBackgroundColor = colorResource(R.color.address_input_background_active)
        val messageColor = colorResource(R.color.address_input_message)

        // Each disabled colour is the normal one at alpha 0.4; the badge gets the same 0.4 through
        // LocalContentAlpha, so every part dims by the same amount.
        val borderDisabledColor = borderNormalColor.copy(alpha = 0.4f)
        val labelDisabledColor = labelColor.copy(alpha = 0.4f)
        val textDisabledColor = textColor.copy(alpha = 0.4f)

        // All three specs last 500 ms, so the border colour change, the error fade and the error
        // height change run together.
        val colorAnimationSpec = tween<Color>(durationMillis = 500)
        val fadeAnimationSpec = tween<Float>(durationMillis = 500)
        val sizeAnimationSpec = tween<IntSize>(durationMillis = 500)

        // Enabled picks the normal border and disabled picks the dimmed one; animateColorAsState
        // then moves between them over 500 ms when isEnabled changes.
        val borderTargetColor =
            if (stateProvider().inputState.isEnabled) {
                if (isFocused) {
                    activeColor
                } else {
                    borderNormalColor
                }
            } else {
                borderDisabledColor
            }
        val borderColor by animateColorAsState(borderTargetColor, colorAnimationSpec)

        // The animated border colour is passed as the field background. Of these colours only
        // labelColor, textColor and trailingIconColor are read, all in the row helper.
        val colors = TextFieldDefaults.textFieldColors(
            textColor = textColor,
            disabledTextColor = textDisabledColor,
            backgroundColor = borderColor,
            trailingIconColor = textColor,
            unfocusedLabelColor = labelColor,
            disabledLabelColor = labelDisabledColor,
            errorLabelColor = labelColor,
        )

        // The spacer is centred on the badge and the button's top is tied to the spacer's top, so
        // half of the badge sits above the button.
        ConstraintLayout {
            val (button, badge, spacer) = createRefs()

            // the content opacity stays at 1 even when disabled; the dimming comes from the disabled
            // colours passed into the content instead.
            ContentButtonCustom(
                contentPadding = PaddingValues(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(borderColor)
                    .constrainAs(button) {
                        // the button starts at the vertical centre of the badge, so the badge overlaps its top edge
                        top.linkTo(spacer.top)
                        start.linkTo(parent.start)
                    },
                state = if (stateProvider().inputState.isEnabled) ButtonState.IDLE else ButtonState.DISABLED,
                height = ButtonHeight.Preferred(68.dp),
                backgroundColor =
                if (isFocused) activeBackgroundColor else backgroundColor,
                contentOpacity = { 1f },
                cornerRadius = cornerRadius,
                onClick = onClick,
            ) {
                // The content runs in the button's RowScope: a weighted text column followed by
                // the icon button.
                addressInputButtonContent(
                    stateProvider = stateProvider,
                    colors = colors,
                    onIconClick = onIconClick,
                    iconColor = textColor,
                    iconDisabledColor = textDisabledColor,
                    colorAnimationSpec = colorAnimationSpec,
                )
            }

            // When network is null, no badge is drawn.
            val networkType = stateProvider().network
            if (networkType != null) {
                // Dimming the badge through LocalContentAlpha matches the 0.4 alpha of the other
                // disabled colours.
                CompositionLocalProvider(
                    LocalContentAlpha provides if (stateProvider().inputState.isEnabled) 1f else 0.4f
                ) {
                    NetworkTypeBadge(
                        networkType,
                        Modifier.constrainAs(badge) {
                            top.linkTo(parent.top)
                            // The 12 dp offset matches the label column's 12 dp start padding, so
                            // the badge lines up with the label text.
                            start.linkTo(button.start, 12.dp)
                        },
                        stateProvider().primaryColorNetwork,
                        stateProvider().secondaryColorNetwork,
                    )
                }
            }

            // The spacer has no size; it exists only as the anchor that ties the button's top to
            // the badge's middle.
            Spacer(
                Modifier.constrainAs(spacer) {
                    centerVerticallyTo(badge)
                }
            )
        }

        // AnimatedVisibility keeps its content composed while the exit runs. addressInputText
        // checks errorText again and draws nothing once it is null, so the text is gone before the
        // collapse finishes.
        AnimatedVisibility(
            visible = stateProvider().inputState.errorText != null,
            enter = fadeIn(fadeAnimationSpec) + expandVertically(sizeAnimationSpec),
            exit = fadeOut(fadeAnimationSpec) + shrinkVertically(sizeAnimationSpec),
        ) {
            addressInputText(stateProvider, messageColor)
        }
    }
}

/**
 * This is a RowScope extension so that weight(1f) can give the text column all the width the icon
 * button leaves.
 */
@Composable
private fun RowScope.addressInputButtonContent(
    stateProvider: () -> AddressInputState,
    colors: TextFieldColors,
    onIconClick: () -> Unit,
    iconColor: Color,
    iconDisabledColor: Color,
    colorAnimationSpec: AnimationSpec<Color>,
) {
    val isFocused = false
    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 14.dp, end = 4.dp, bottom = 14.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Center,
    ) {
        // labelColor requires an interaction source; remember keeps the same instance across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // A null label shows as an empty string, so the label line still takes up space.
        Text(
            text = stateProvider().inputState.label?.let { asString(it) } ?: "",
            color = colors.labelColor(
                stateProvider().inputState.isEnabled,
                isFocused,
                interactionSource,
            ).value,
            style = AppTheme.typography.label.toTextStyle(),
        )

        // A value line appears only for non-empty input; when the input is empty, the centred
        // column shows just the label.
        if (stateProvider().inputState.value.stringValue.isNotEmpty()) {
            Text(
                text = stateProvider().inputState.value.stringValue,
                color = colors.textColor(stateProvider().inputState.isEnabled).value,
                style = AppTheme.typography.body.toTextStyle(),
            )
        }
    }

    // trailingIconColor was set to textColor, so an enabled field gets textColor and a disabled
    // field gets the library's disabled tint.
    val iconTint = colors.trailingIconColor(
        stateProvider().inputState.isEnabled,
        isFocused,
    ).value
    // The alpha comes from the tint itself, so a translucent tint is not dimmed a second time by a
    // different content alpha.
    CompositionLocalProvider(
        LocalContentColor provides iconTint,
        LocalContentAlpha provides iconTint.alpha,
    ) {
        IconButton(
            onClick = onIconClick,
            enabled = stateProvider().inputState.isEnabled,
        ) {
            // The tint passed to the icon animates between iconColor and iconDisabledColor with
            // the shared 500 ms colour spec.
            val tint by animateColorAsState(
                if (stateProvider().inputState.isEnabled) iconColor else iconDisabledColor,
                colorAnimationSpec,
            )
            Icon(
                painterResource(R.drawable.ic_address_input_action),
                Modifier.size(24.dp),
                tint,
            )
        }
    }
}

/**
 * Draws the error caption 4 dp below the button in the caption style, converting the errorText
 * resource with asString.
 */
@Composable
private fun addressInputText(stateProvider: () -> AddressInputState, textColor: Color) {
    val text = stateProvider().inputState.errorText
    if (text != null) {
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = asString(text),
            color = textColor,
            style = AppTheme.typography.caption.toTextStyle(),
        )
    }
}
