/*
 * Draws a themed button whose look follows a ButtonState and whether it is pressed. Button picks
 * animated background, content and border colors, builds a size modifier from the style's height
 * mode and the intrinsic-size flags, and passes text style and content color to the caller's
 * content through composition locals. Inside, ClickableBox takes the clicks and draws the ripple,
 * while Content lays out the caller's row or a spinner. One interaction source is shared, so the
 * presses ClickableBox records also drive the pressed colors chosen in Button.
 */
package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle

/**
 * Renders the button; with useIntrinsicSize set, the button's size comes from the intrinsic size
 * of its content, and with it cleared a ConstraintLayout sizes the click area to the content.
 */
@Composable
fun Button(
    state: ButtonState,
    style: ButtonStyle,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    flexibleHeight: Boolean = false,
    useIntrinsicSize: Boolean = true,
    alwaysClickable: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val shape = RoundedCornerShape(style.dimens.cornersRadius)
    // Becomes true while the clickable in ClickableBox holds a press on this same source.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The background changes only with the state; the pressed background color is used as the
    // ripple color in ClickableBox instead.
    val bgColor by animateColorAsState(
        targetValue = when (state) {
            ButtonState.IDLE -> colors.background.idle
            ButtonState.DISABLED -> colors.background.disabled
            ButtonState.LOADING -> colors.background.loading
        }
    )
    // Pressed is checked first, so it wins over every state; a DISABLED button made clickable by
    // alwaysClickable still shows the pressed content color while held.
    val contentColor by animateColorAsState(
        targetValue = when {
            isPressed -> colors.content.pressed
            state == ButtonState.IDLE -> colors.content.idle
            state == ButtonState.DISABLED -> colors.content.disabled
            state == ButtonState.LOADING -> colors.content.loading
            else -> colors.content.idle
        }
    )

    var buttonModifier = modifier
    val heightMode = style.dimens.heightMode
    // A Preferred height with flexibleHeight is a minimum the button can grow past, for example a
    // 48 dp value with two-line text ends taller than 48 dp; without flexibleHeight the height is
    // fixed at the value; WrapContent sets no height beyond the optional intrinsic one.
    buttonModifier = when (heightMode) {
        is ButtonHeight.Preferred -> if (flexibleHeight) buttonModifier
            .defaultMinSize(minHeight = heightMode.value)
            .then(if (useIntrinsicSize) Modifier.height(IntrinsicSize.Max) else Modifier)
        else buttonModifier.height(heightMode.value)

        is ButtonHeight.WrapContent -> buttonModifier
            .then(if (useIntrinsicSize) Modifier.height(IntrinsicSize.Max) else Modifier)
    }
    // Clipping before the background makes the fill follow the rounded corners; the intrinsic
    // width lets the click area, which fills the box, match the content's width.
    buttonModifier = buttonModifier
        .then(if (useIntrinsicSize) Modifier.width(IntrinsicSize.Max) else Modifier)
        .clip(shape)
        .background(bgColor)
    // The border color follows the same pressed-first order as the content color and is drawn 1 dp
    // wide with the same rounded shape.
    if (colors.border != null) {
        val borderColor by animateColorAsState(
            targetValue = when {
                isPressed -> colors.border.pressed
                state == ButtonState.IDLE -> colors.border.idle
                state == ButtonState.DISABLED -> colors.border.disabled
                state == ButtonState.LOADING -> colors.border.loading
                else -> colors.border.idle
            }
        )
        buttonModifier = buttonModifier.border(BorderStroke(1.dp, SolidColor(borderColor)), shape)
    }

    // A null text style from the style falls back to the text style already in effect around the
    // button.
    CompositionLocalProvider(
        *listOf(
            LocalTextStyle provides (style.getTextStyle() ?: LocalTextStyle.current),
            LocalContentColor provides contentColor
        ).toTypedArray()
    ) {
        // propagateMinConstraints passes the button's minimum size to each child, so the click
        // area and the content are at least as large as the button.
        Box(
            modifier = buttonModifier,
            contentAlignment = Alignment.Center,
            propagateMinConstraints = true
        ) {
            // Both children share the box; the click area is placed first, so the content is drawn
            // above it.
            if (useIntrinsicSize) {
                ClickableBox(
                    interactionSource = interactionSource,
                    colors = colors,
                    enabled = alwaysClickable,
                    state = state,
                    onClick = onClick,
                    modifier = Modifier.fillMaxSize()
                )
                Content(style = style, state = state, content = content, colors = colors)
            } else {
                // The clickable area is stretched over the bounds of the content
                ConstraintLayout {
                    val (clickBox, contentBox) = createRefs()
                    ClickableBox(
                        interactionSource = interactionSource,
                        colors = colors,
                        enabled = alwaysClickable,
                        state = state,
                        onClick = onClick,
                        modifier = Modifier.constrainAs(clickBox) {
                            // Filling to constraints stretches the click area between the
                            // content's four edges, so it covers exactly the content's bounds.
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                            start.linkTo(contentBox.start)
                            top.linkTo(contentBox.top)
                            end.linkTo(contentBox.end)
                            bottom.linkTo(contentBox.bottom)
                        }
                    )
                    Content(
                        style = style,
                        state = state,
                        content = content,
                        colors = colors,
                        modifier = Modifier.constrainAs(contentBox) {
                            // Only the start and top are linked, so the content keeps its own size
                            // and the layout wraps it.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Clicks are accepted in the IDLE state, or in any state when alwaysClickable is set; otherwise
 * DISABLED and LOADING ignore taps and show no ripple.
 */
@Composable
private fun ClickableBox(
    interactionSource: MutableInteractionSource,
    colors: ButtonColors,
    enabled: Boolean,
    state: ButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(color = colors.background.pressed),
        enabled = enabled || state == ButtonState.IDLE,
        role = Role.Button,
        onClick = onClick
    )
)

/**
 * Lays out the caller's content with the style's padding, arrangement and alignment.
 */
@Composable
private fun Content(
    style: ButtonStyle, state: ButtonState, content: @Composable RowScope.() -> Unit,
    colors: ButtonColors,
    modifier: Modifier = Modifier
) =
    Row(
        modifier = modifier.padding(style.dimens.padding),
        horizontalArrangement = style.horizontalArrangement,
        verticalAlignment = style.verticalAlignment
    ) {
        when (state) {
            ButtonState.IDLE, ButtonState.DISABLED -> content()
            // In the LOADING state the content is still measured but drawn with alpha 0, so the
            // button keeps its idle size; the spinner, sized from the style, is centered over it.
            ButtonState.LOADING -> {
                Box(contentAlignment = Alignment.Center) {
                    // Invisible content keeps the button's size while the spinner is shown
                    Row(
                        modifier = Modifier.alpha(0f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        content()
                    }
                    CircularProgressIndicator(
                        modifier = Modifier.size(style.progressDimens.size),
                        color = colors.progress,
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }
